/*
 * Performs the side effects of home-list navigation events: opening item details, following a
 * section lead link, opening a catalog section and opening section sorting. It runs in the
 * interactor's doOnNext before each event is mapped to a label. The screens that need a context or
 * fragment are reached through the navigator's fragment; when that is null, the navigation is
 * skipped without error.
 */
package ch.evtevex.bring.homeview.home.interactor

import android.content.Intent

import ch.evtevex.bring.R
import ch.evtevex.bring.ad.sectionlead.model.BringSectionLeadTrackingPlaceholder
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.homeview.common.bottomsheet.BringBottomSheetEvent
import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator
import ch.evtevex.bring.homeview.home.event.NavigationEvent
import ch.evtevex.bring.homeview.section.BringCatalogSectionActivity

import io.reactivex.rxjava3.functions.Consumer

internal class NavigationEventConsumer(private val interactor: BringHomeListInteractor) :
    Consumer<Any> {
    override fun accept(t: Any) {
        // Event types not listed here throw from the else branch, which errors the navigation
        // stream.
        when (t) {
            is NavigationEvent.LongClicked -> {
                // Item details are opened by pushing an event onto the shared bottom-sheet stream
                // rather than through the navigator.
                BringHomeViewBottomSheetCoordinator.STREAM.onNext(
                    BringBottomSheetEvent.ItemDetail.Open(t.bringItem)
                )
            }

            is NavigationEvent.SectionLeadLinkout -> {
                // The linkout is tracked before the fragment is checked, so it is counted even
                // when no context is available and the URL is not opened.
                interactor.sectionLeadTrackingManager.track(
                    "Linkout-CL",
                    BringSectionLeadTrackingPlaceholder(t.sectionLead.campaign, null),
                    t.sectionLead.tracking
                )
                val navigator = interactor.navigator
                // Tracker macros in the linkout URL are replaced before it is opened.
                navigator.fragment?.context?.let { context ->
                    BringOpenUrlHelper.openUrl(
                        context,
                        navigator.externalTrackersManager.replaceTrackerMacros(t.sectionLead.linkoutUrl)
                    )
                }
            }

            is NavigationEvent.OpenSection -> {
                val navigator = interactor.navigator
                // The catalog section screen gets the section id as an extra and opens with the
                // given enter and exit animations.
                navigator.fragment?.let { fragment ->
                    val intent = Intent(fragment.requireContext(), BringCatalogSectionActivity::class.java)
                    intent.putExtra("extra_section_id", t.sectionId)
                    navigator.startActivityWithAnimation(intent, R.anim.anim_in, R.anim.anim_out, null)
                }
            }

            // SortingClicked has no payload, so it is matched by equality rather than by type.
            NavigationEvent.SortingClicked -> {
                interactor.userBehaviourTracker.trackShoppingListOpenListSortingView()
                // A null list uuid becomes an empty string, so the extra is always set.
                val bringListUuid = interactor.userSettings.bringListUuid.orEmpty()
                // The sorting view is opened through a deeplink intent, with the list uuid added
                // as an extra.
                interactor.navigator.fragment?.let { fragment ->
                    val intent = BringHomeViewNavigator.getIntentForDeeplinkPath("/view/list/sectionsorder")
                    intent.putExtra("listUuid", bringListUuid)
                    fragment.startActivity(intent)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
