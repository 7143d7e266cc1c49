/*
 * Hosts the offers tab's navigation graph and turns deeplinks into moves within it. Only links
 * whose path has a "browse" segment and whose extras carry a "dataPath" lead to the browse
 * fragment. The extras then give the title and tracking data for that destination. The tab hooks
 * reload the front fragment when the tab is shown and move back or scroll to the top when it is
 * reselected.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.mainview.BringMainTabWithNavigationFragment
import ch.evtevex.common.offers.manager.OffersManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.net.URLDecoder
import javax.inject.Inject
import kotlin.text.Charsets

class BringOffersFrontNavigationFragment : BringMainTabWithNavigationFragment() {

    @Inject
    lateinit var offersManager: OffersManager

    @Inject
    lateinit var offersTracking: BringOffersTrackingManager

    override val managedViewParams: BringBaseFragment.ManagedViewParams = BringBaseFragment.ManagedViewParams(R.layout.fragment_offers) {  }

    override val fragmentContainerId: Int = R.id.offersNavHostFragment

    override val startDestinationId: Int = R.id.bringOffersFrontFragment

    override val navigationResId: Int = R.navigation.nav_offers

    override val screenTrackingName: String = "/Offers"

    /**
     * Returns a `Single`, so tracking and string lookups run when it is subscribed to, not when it
     * is called.
     */
    public override fun getInternalDeeplinkNavigation(deeplinkToNavigateTo: Uri, deeplinkExtras: Bundle): Single<InternalDeeplinkNavigation> {
        val campaign = deeplinkExtras.getString("bring_campaign")
        val source = deeplinkExtras.getString("bring_source")
        val pathSegments = deeplinkToNavigateTo.pathSegments
        val dataPath = deeplinkExtras.getString("dataPath")
        if (pathSegments.contains("browse") && dataPath != null) {
            // `decodedPath` is used only in the debug log; the bundle always gets the raw
            // `dataPath`. A value that is not valid percent-encoding keeps its raw text.
            var decodedPath = try { URLDecoder.decode(dataPath, Charsets.UTF_8.name()) } catch (e: IllegalArgumentException) { dataPath }

            // A "+" decodes to a space, so "a+b" would become "a b". The raw text is kept in that
            // case, while "a%2Fb" still shows as "a/b".
            if (decodedPath.contains(" ")) {
                decodedPath = dataPath
            }

            val type = deeplinkExtras.getString("type")
            return (
                if ("multipleFavouriteOffersPush" == source) {
                    Single.fromCallable {
                        offersTracking.userBehaviourTracker.trackOffersFavouritePushMultipleOpen(
                                BringOffersTrackingManager.getTrackingId(offersTracking.offersManager.provider))
                        val title = if ("favorites" == type || "favourites" == type) getString(R.string.OFFERS_BROWSE_TITLE_FAVORITES) else getString(R.string.TAB_OFFERS)
                        Bundle().apply {
                            putString("dataPath", dataPath)
                            putString("title", title)
                            putString("bring_campaign", campaign)
                        }
                    }
                } else {
                    Single.fromCallable {
                        // Other sources may set their own title and fall back to the tab name when
                        // they don't.
                        val title = deeplinkExtras.getString("title") ?: getString(R.string.TAB_OFFERS)
                        Bundle().apply {
                            putString("dataPath", dataPath)
                            putString("title", title)
                        }
                    }
                }
            )
            .doOnSuccess { navBundle -> Timber.d("Navigating to BrowseFragment ($navBundle) $decodedPath ") }
            .map { navBundle -> InternalDeeplinkNavigation(R.id.bringOffersBrowseFragment, navBundle) }
        } else {
            // A null destination and bundle mean the link is not handled inside this tab.
            return Single.just(InternalDeeplinkNavigation(null, null))
        }
    }

    override fun getStartArguments(argumentsFromDeeplink: Bundle?): Bundle {
        // Deeplink arguments are ignored at start; deeplinks reach the browse screen only through
        // `getInternalDeeplinkNavigation`.
        return bundleOf()
    }

    override fun tabReselected() {
        if (childFragmentManager.primaryNavigationFragment != null) {
            // `navigateUp` fails when the graph is already at its start destination. Only then is
            // the front fragment's category list scrolled to the top.
            val navigateUpSucceeded = NavHostFragment.findNavController(this).navigateUp()

            if (!navigateUpSucceeded) {
                val offersNavigation = childFragmentManager.primaryNavigationFragment
                offersNavigation?.childFragmentManager?.fragments?.first().apply {
                    if (this is BringOffersFrontFragment) {
                        binding.rvOffersCategories.smoothScrollToPosition(0)
                    }
                }
            }
        }
    }

    override fun willBeDisplayed() {
        offersManager.markCurrentNotificationAsSeen()
        // Only acts when the primary fragment of the nav host is the offers front. Other screens
        // in the graph are left untouched.
        childFragmentManager.findFragmentById(R.id.offersNavHostFragment)?.childFragmentManager?.primaryNavigationFragment.apply {
            if (this is BringOffersFrontFragment) {
                tabSelectedIntent.accept(true)
                lastRenderedViewState.apply {
                    // If no state has been rendered yet, a full load is requested. Otherwise only
                    // the discount modules are reloaded from the last state.
                    if (this == null) {
                        loadOffersFrontIntent.accept(true)
                    } else {
                        reloadDiscountModules.accept(this)
                    }
                }
            }
        }
    }
}
