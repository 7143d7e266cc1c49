/*
 * Hosts the offers tab as a navigation container: it inflates the offers layout and points its
 * nested nav host at the offers graph, starting at the offers front with empty arguments. Each
 * time the tab is displayed, it marks the current offers as seen and signals the visible front
 * screen to reload. A deep link whose path contains a browse segment and whose extras carry
 * dataPath becomes a Single of browse-screen arguments. For the multiple-favourites push source,
 * tracking values loaded from the offers manager are first reported and then added to those
 * arguments.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.mainview.BringMainTabWithNavigationFragment
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager
import io.reactivex.rxjava3.core.Single
import java.net.URLDecoder
import javax.inject.Inject
import timber.log.Timber

class BringOffersfrontNavigationFragment : BringMainTabWithNavigationFragment() {

    @Inject lateinit var offersManager: BringOffersManager

    @Inject lateinit var offersTracking: BringOffersTrackingManager

    override val screenTrackingName: String? = "/Offers"

    override fun getManagedViewParams() = BringBaseFragment.ManagedViewParams(R.layout.fragment_offers) {}

    override fun getNavigationResId() = R.navigation.nav_offers

    override fun getFragmentContainerId() = R.id.offersNavHostFragment

    override fun getStartDestinationId() = R.id.offersfrontFragment

    override fun getStartArguments(args: Bundle) = bundleOf()

    override fun willBeDisplayed() {
        offersManager.markCurrentOffersSeen()
        // The lookup goes two levels down, first to the nav host in the container and then to its
        // primary navigation fragment, the screen on top; a null at either step means no signal is
        // sent.
        val primaryNavigationFragment = childFragmentManager.findFragmentById(fragmentContainerId)?.childFragmentManager?.primaryNavigationFragment

        // Only the front screen receives the tab-selected and load signals; if another screen is
        // on top, nothing is pushed.
        if (primaryNavigationFragment is BringOffersfrontFragment) {
            primaryNavigationFragment.tabSelectedIntent.accept(true)
            primaryNavigationFragment.loadOffersfrontIntent.accept(true)
        }
    }

    override fun getInternalDeeplinkNavigation(deeplinkToNavigateTo: Uri, deeplinkExtras: Bundle): Single<InternalDeeplinkNavigation> {
        val bringCampaign = deeplinkExtras.getString("bring_campaign")
        val bringSource = deeplinkExtras.getString("bring_source")
        val urlSegments = deeplinkToNavigateTo.pathSegments
        val dataPath = deeplinkExtras.getString("dataPath")

        // Both conditions are required; any other link resolves to a navigation with a null
        // destination and null arguments.
        return if (urlSegments.contains("browse") && dataPath != null) {
            // URLDecoder throws IllegalArgumentException on malformed percent escapes, and then
            // the raw path is kept; the navigation arguments receive the raw dataPath in every
            // case.
            val decodedDataPath = try { URLDecoder.decode(dataPath, Charsets.UTF_8.name()) } catch (e: IllegalArgumentException) { dataPath }
            // the decoded path is only used for logging; fall back to the raw path if decoding produced spaces
            val logDataPath = if (decodedDataPath.contains(" ")) dataPath else decodedDataPath
            val type: String? = deeplinkExtras.getString("type")
            // Only this push source waits on a tracking load; all other sources build their
            // arguments without it.
            val browseArguments = if (bringSource == "multipleFavouriteOffersPush") {
                // The loaded map is first reported as a push click; then its two push entries are
                // copied under shorter keys, so an impression value stored under
                // multipleFavouriteOffersPushImpression ends up under impression, and absent
                // entries are skipped.
                offersManager.loadOfferfrontTracking()
                    .doOnSuccess { offersTracking.trackMultipleFavouritesOffersPushClicked(it) }
                    .map { offersTracking ->
                        val trackingParams = bundleOf()
                        offersTracking["multipleFavouriteOffersPushImpression"]?.let {
                            trackingParams.putAll(bundleOf("impression" to it))
                        }
                        offersTracking["multipleFavouriteOffersPushNoContent"]?.let {
                            trackingParams.putAll(bundleOf("noContent" to it))
                        }
                        // A null type compares false here and falls back to the generic tab title.
                        val title = if (type.equals("favorites") || type.equals("favourites")) {
                            getString(R.string.OFFERS_BROWSE_TITLE_FAVORITES)
                        } else {
                            getString(R.string.TAB_OFFERS)
                        }
                        val browseBundle = BringOffersBrowseFragmentArgs(
                            dataPath, trackingParams, title, true, true, true
                        ).toBundle()

                        // The campaign is added after toBundle, so it sits beside the generated
                        // arguments; the other branch does not add it.
                        browseBundle.putString("bring_campaign", bringCampaign)
                        browseBundle
                    }
            } else {
                Single.fromCallable {
                    // Here the deep link may supply its own title, with the tab name as fallback;
                    // fromCallable defers this work until subscription.
                    val title = deeplinkExtras.getString("title") ?: getString(R.string.TAB_OFFERS)
                    BringOffersBrowseFragmentArgs(
                        dataPath,
                        bundleOf(),
                        title,
                        showUnreadBadge = true,
                        showNewBadge = true,
                        showFavouriteOffers = true
                    ).toBundle()
                }
            }
            // Both branches join here: the log uses the readable logDataPath, and the destination
            // is the browse fragment.
            browseArguments
                    .doOnSuccess { Timber.d("Navigating to BrowseFragment ($it) $logDataPath ") }
                    .map { computedBrowseArguments -> InternalDeeplinkNavigation(R.id.bringOffersBrowseFragment, computedBrowseArguments) }
        } else {
            Single.just(InternalDeeplinkNavigation(null, null))
        }
    }
}
