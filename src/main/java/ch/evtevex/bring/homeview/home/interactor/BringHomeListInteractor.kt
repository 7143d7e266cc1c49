package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ad.sectionlead.tracking.BringSectionLeadTrackingManager
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.homeview.common.BringItemClickHandler
import ch.evtevex.bring.homeview.helpers.BringSectionManager
import ch.evtevex.bring.homeview.home.reducer.BringRecentlyCancelEventReducer
import ch.evtevex.bring.homeview.home.reducer.ListContentChangedReducer
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.search.common.BringSearchStash
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import kotlin.math.roundToInt

/**
 * Turns home-list events into reducers and side effects, and gives the mapper classes below shared
 * access to managers and settings.
 */
class BringHomeListInteractor @Inject constructor(
    val listContentManager: BringListContentManager,
    val listItemDetailManager: BringListItemDetailManager,
    val sponsoredProductManager: BringSponsoredProductManager,
    val sectionManager: BringSectionManager,
    val sectionLeadManager: BringSectionLeadManager,
    val sectionLeadTrackingManager: BringSectionLeadTrackingManager,
    val userSettings: BringUserSettings,
    val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val navigator: BringHomeViewNavigator,
    val itemClickHandler: BringItemClickHandler,
    val userBehaviourTracker: BringUserBehaviourTracking,
    val discountsManager: BringDiscountsManager,
    val promotedSectionManager: BringPromotedSectionManager,
    val searchStash: BringSearchStash
) {

    /**
     * Builds the reducer from the current state of every source. Each call reads fresh values, so
     * call it again after anything it depends on changes.
     */
    internal fun getListContentChangedReducer(listContent: BringListContent): ListContentChangedReducer {
        // With no list selected, item details fall back to an empty list.
        val listItemDetails = userSettings.bringListUuid?.let {
            listItemDetailManager.getAllListItemDetailsForListAsList(it)
        } ?: emptyList()
        return ListContentChangedReducer(
            listContent,
            sectionLeadManager.sectionLeads,
            userSettings.getUserHiddenSectionsForList(userSettings.bringListUuid),
            listItemDetails,
            sponsoredProductManager.validAds,
            discountsManager.validDiscounts,
            userSettings.bringListUuid?.let {
                // With no list selected, no section is treated as closed.
                sectionManager.getClosedSectionsState(it)
            } ?: emptySet(),
            promotedSectionManager.localPromotedSectionStore.promotedSectionConfig.promotedSections,
            userSettings.isFirstRun,
            searchStash
        )
    }

    /**
     * Tracks and removes the given recently items from the selected list, then emits one cancel
     * reducer that leaves edit mode.
     */
    fun onRemoveRecentlyItems(removedItems: Set<String>, totalItems: Int): Observable<BringRecentlyCancelEventReducer> {
        // An empty set tracks nothing and removes nothing, but the cancel reducer is still
        // emitted.
        if (removedItems.isNotEmpty()) {
            val numberOfRemovedItems = removedItems.size
            // Example: removing 7 of 30 sends RemovedItems_7 and RemovedItemsInPercent_25 (23.3 /
            // 5 = 4.67, rounded to 5, times 5).
            firebaseAnalyticsTracker.trackGAEvent("BetterRecently", String.format("RemovedItems_%d", numberOfRemovedItems), null)
            // percentage rounded to the nearest multiple of 5
            firebaseAnalyticsTracker.trackGAEvent("BetterRecently", String.format("RemovedItemsInPercent_%d", ((numberOfRemovedItems.toFloat() / totalItems * 100 / 5).roundToInt() * 5)), null)
            // With no list selected, the events are still tracked but nothing is removed.
            listContentManager.bringUserSettings.bringListUuid?.let { bringListUuid ->
                val itemsToRemove = listContentManager.listContentStore.listContent.recently
                    .filter { removedItems.contains(it.uuid) }
                // Only uuids still in the stored recently section are removed; others are ignored.
                // The call blocks until the sync finishes, so the reducer follows the removal.
                listContentManager.bringListSyncManager.removeItems(
                    bringListUuid,
                    itemsToRemove,
                    listContentManager.locationProvider.currentDeviceLocation
                ).blockingGet()
            }
        }
        return Observable.just(BringRecentlyCancelEventReducer)
    }
}
