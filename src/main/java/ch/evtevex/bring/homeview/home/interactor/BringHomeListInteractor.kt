/*
 * Turns list content events, section lead updates and UI intents into streams of home-list
 * reducers or labels, using the small mapper and consumer classes in this package. Those classes
 * receive the interactor itself and read its public managers and settings, so the constructor
 * fields are their shared state. State is read again each time a reducer is built, never cached
 * here. Some paths block the calling thread, on a snapshot or on item removal, while others fetch
 * snapshots asynchronously.
 */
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
import ch.evtevex.bring.homeview.home.event.ItemEvent
import ch.evtevex.bring.homeview.home.event.NavigationEvent
import ch.evtevex.bring.homeview.home.event.RecentlyEditDragEvent
import ch.evtevex.bring.homeview.home.reducer.BringRecentlyCancelEventReducer
import ch.evtevex.bring.homeview.home.reducer.ListContentChangedReducer
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.search.common.BringSearchStash
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import kotlin.math.roundToInt

/**
 * Its fields are public because the package's mappers and consumers reach the managers through the
 * interactor rather than through their own injection.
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
     * Builds the reducer from the current state of every manager at call time, so two calls with
     * the same content can differ if section leads, ads, discounts or settings changed between
     * them.
     */
    internal fun getListContentChangedReducer(listContent: BringListContent): ListContentChangedReducer {
        // Without a current list uuid, the reducer gets no item details.
        val listItemDetails = userSettings.bringListUuid?.let {
            listItemDetailManager.getAllListItemDetailsForListAsList(it)
        } ?: emptyList()
        // Hidden sections are requested with the nullable uuid as is, while item details and
        // closed sections fall back to empty when it is null.
        return ListContentChangedReducer(
            listContent,
            sectionLeadManager.sectionLeads,
            userSettings.getUserHiddenSectionsForList(userSettings.bringListUuid),
            listItemDetails,
            sponsoredProductManager.getValidAds(),
            discountsManager.validDiscounts,
            userSettings.bringListUuid?.let {
                // The closed-section set is read after any section status saved earlier in the
                // same mapping, for example a newly opened recommended section.
                sectionManager.getClosedSectionsState(it)
            } ?: emptySet(),
            promotedSectionManager.localPromotedSectionStore.promotedSectionConfig.promotedSections,
            userSettings.isFirstRun,
            searchStash
        )
    }

    /**
     * Runs its tracking and removal when called, not on subscription, and the returned Observable
     * only carries the reducer.
     */
    fun onRemoveRecentlyItems(removedItems: Set<String>, totalItems: Int): Observable<BringRecentlyCancelEventReducer> {
        // An empty selection skips tracking and removal but still returns the cancel reducer
        // below.
        if (removedItems.isNotEmpty()) {
            val numberOfRemovedItems = removedItems.size
            // Example: 3 removed of 7 gives 3/7*100 = 42.86, divided by 5 is 8.57, rounded to 9,
            // times 5 gives the label RemovedItemsInPercent_45.
            firebaseAnalyticsTracker.trackGAEvent("BetterRecently", String.format("RemovedItems_%d", numberOfRemovedItems), null)
            // percentage rounded to the nearest multiple of 5
            firebaseAnalyticsTracker.trackGAEvent("BetterRecently", String.format("RemovedItemsInPercent_%d", ((numberOfRemovedItems.toFloat() / totalItems * 100 / 5).roundToInt() * 5)), null)
            // Without a current list uuid, nothing is removed, although both tracking events above
            // have already been sent.
            listContentManager.bringUserSettings.bringListUuid?.let { bringListUuid ->
                val itemsToRemove = listContentManager.listContentStore.listContent.recently
                    .filter { removedItems.contains(it.uuid) }
                // Only recently-used items whose uuid is in the set are removed; blockingGet holds
                // the calling thread until the sync call finishes and rethrows its error.
                listContentManager.bringListSyncManager.removeItems(
                    bringListUuid,
                    itemsToRemove,
                    listContentManager.locationProvider.currentDeviceLocation
                ).blockingGet()
            }
        }
        // The cancel reducer is emitted in every case, so edit mode ends whether or not anything
        // was removed.
        return Observable.just(BringRecentlyCancelEventReducer.INSTANCE)
    }

    /**
     * Every list content event rebuilds the list state; a newly recommended section starts open.
     */
    fun listContentChanged(): Observable<Any> =
        listContentManager.listContentEventStream().map(ListContentChangedMapper(this))

    /**
     * Changed section leads rebuild the list state from the current content.
     */
    fun sectionLeadChanges(): Observable<Any> =
        sectionLeadManager.localSectionLeadStore.sectionLeadCacheUpdated.map(SectionLeadChangesMapper(this))

    /**
     * flatMap merges the inner Observables, so the reducers of several events may interleave, for
     * example one from a click handler that emits late.
     */
    @Suppress("UNCHECKED_CAST")
    fun itemEvents(intent: Observable<ItemEvent>): Observable<Any> =
        intent.flatMap { ItemEventMapper(this).apply(it) as Observable<Any> }

    /**
     * Each drag event becomes one selection reducer.
     */
    fun onDragRecentlySelection(intent: Observable<RecentlyEditDragEvent>): Observable<Any> =
        intent.map(DragRecentlySelectionMapper)

    /**
     * Each section id becomes one scroll reducer.
     */
    fun scrollToSection(intent: Observable<String>): Observable<Any> =
        intent.map(ScrollToSectionIdMapper)

    /**
     * Each state value gets its own asynchronous snapshot; flatMapSingle emits results as they
     * complete, so they need not follow the order of the incoming ints.
     */
    @Suppress("UNCHECKED_CAST")
    fun searchViewStateChanged(intent: Observable<Int>): Observable<Any> =
        intent.flatMapSingle { SearchViewStateMapper(this).apply(it) as Single<Any> }

    /**
     * Each item made active in the search is paired with the current list content.
     */
    fun activeSearchItemChanged(): Observable<Any> =
        searchStash.currentItemStream
            .flatMapSingle { item -> listContentManager.listContentSnapshotAsync.map(ActiveSearchItemMapper(item)) }
            .map(ActiveSearchItemChangedMapper(this))

    /**
     * Side effects run in doOnNext before the mapping, and every event then becomes the constant
     * label, so the cast holds.
     */
    fun navigationEvents(intent: Observable<NavigationEvent>): Observable<String> =
        intent.doOnNext(NavigationEventConsumer(this))
            .map { NavigationEventLabelMapper.apply(it) as String }

    /**
     * Once a list is initially loaded, its purchase items lose their new flag.
     */
    fun resetNewItemFlag(): Observable<String> =
        listContentManager.listContentEventStream()
            .filter(ListInitiallyLoadedPredicate)
            .doOnNext(ResetNewFlagConsumer(this))
            .map { ResetNewFlagLabelMapper.apply(it) as String }
}
