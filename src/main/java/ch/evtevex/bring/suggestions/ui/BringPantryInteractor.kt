/*
 * Turns pantry screen events into streams of PantryStateReducers: each Observable-based method
 * takes a stream of user events, does its side effect (loading predictions, selecting an item,
 * sending prediction feedback or logging analytics) and emits a reducer. Prediction loading and
 * feedback go through the statistics service, while item selection reads a blocking list content
 * snapshot from the list content manager. The inner service calls map their errors to reducers, so
 * a failed request emits a reducer instead of an onError. trackViewState is the one plain method:
 * it only sends analytics for a given view state.
 */
package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.suggestions.common.model.BringPredictionFeedbackType
import ch.evtevex.bring.suggestions.common.rest.service.BringStatisticsService
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker.PANTRY_VIEW

import io.reactivex.Observable

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

class BringPantryInteractor @Inject constructor(
        val statisticsService: BringStatisticsService,
        val listContentManager: BringListContentManager,
        val userSettings: BringUserSettings,
        val localizationSystem: BringLocalizationSystem,
        val googleAnalyticsTracker: BringGoogleAnalyticsTracker) {


    /**
     * The Boolean value of each emission is ignored; the list uuid is read from user settings at
     * emission time, so a reload after the list changes fetches the new list. Each prediction
     * result is paired with a list content snapshot taken when the result arrives.
     */
    fun loadPredictions(stream: Observable<Boolean>): Observable<PantryStateReducers> {
        // switchMap drops the earlier request on each reload, so only the latest list's result
        // is delivered.
        return stream
                .map { userSettings.bringListUuid }
                .doOnNext { e -> Timber.d("loading predictions for list $e") }
                .switchMap { aListUuid ->
                    statisticsService.getItemPredictionsForList(aListUuid).toObservable()
                            .map { itemPredictions -> LoadPantryReducer(
                                    listContentManager.listContentSnapshotBlocking,
                                    itemPredictions,
                                    localizationSystem,
                                    userSettings)
                            }
                            .cast(PantryStateReducers::class.java)
                            .doOnError { Timber.e(it, "failed to load predictions") }
                            .onErrorReturn { if (it is IOException) OfflineReducer else {
                                // Only non-IO failures are tracked as ERROR here; an IOException
                                // becomes OfflineReducer with no event from this method.
                                googleAnalyticsTracker.trackInsightsEvent("PantryView", PANTRY_VIEW.ERROR)
                                ErrorReducer
                            } }
                }
    }

    /**
     * Tracking only: every event yields NoopReducer, so the pantry state is left as it is.
     */
    fun trackThumbsDown(thumbDownEvent: Observable<BadFeedbackEvent>): Observable<PantryStateReducers> {
        return thumbDownEvent
                .doOnNext { event ->
                    val pantryItemViewModel = event.pantryItemViewModel
                    // Reasons 0 to 3 each pick a category built from itemId and ratio; for
                    // example, reason 1 gives BAD_TOO_LATE(itemId, ratio). Any other reason sends
                    // an empty category string.
                    val category = when (event.reason) {
                        0 -> PANTRY_VIEW.BAD_TOO_EARLY(pantryItemViewModel.itemId, pantryItemViewModel.ratio)
                        1 -> PANTRY_VIEW.BAD_TOO_LATE(pantryItemViewModel.itemId, pantryItemViewModel.ratio)
                        2 -> PANTRY_VIEW.BAD_IRREGULAR(pantryItemViewModel.itemId, pantryItemViewModel.ratio)
                        3 -> PANTRY_VIEW.BAD_NOT_DEFINED(pantryItemViewModel.itemId, pantryItemViewModel.ratio)
                        else -> ""
                    }
                    googleAnalyticsTracker.trackInsightsEvent("PantryView", category)
                }
                .map { NoopReducer }
    }

    /**
     * Each item logs a GOOD event with its itemId and ratio, then maps to NoopReducer.
     */
    fun trackThumbsUp(thumbDownEvent: Observable<BringPantryItemViewModel>): Observable<PantryStateReducers> {
        return thumbDownEvent
                .doOnNext { model ->
                    googleAnalyticsTracker.trackInsightsEvent("PantryView", PANTRY_VIEW.GOOD(model.itemId, model.ratio))
                }
                .map { NoopReducer }
    }

    fun selectPantryItem(pantryItemViewModel: Observable<BringPantryItemViewModel>): Observable<PantryStateReducers> {
        // Each event takes a fresh snapshot and looks the item up by id. A SelectedItemChange is
        // emitted only when the item exists and is not already in the to-be-purchased part;
        // otherwise the inner stream is empty and the event produces no reducer.
        return pantryItemViewModel.flatMap { t ->
            val listContentSnapshotBlocking = listContentManager.listContentSnapshotBlocking
            val itemByItemId = listContentSnapshotBlocking.getItemByItemId(t.itemId)
            if (itemByItemId != null && !listContentSnapshotBlocking.isInToBePurchased(itemByItemId)) {
                Observable.just(itemByItemId)
                        .doOnNext { item ->
                            listContentManager.selectBringItem(item)
                            // Empty-state items are tracked without a ratio; all other items send
                            // it with ADD_TO_LIST.
                            if (!t.isEmptyStateItem) {
                                googleAnalyticsTracker.trackInsightsEvent("PantryView", PANTRY_VIEW.ADD_TO_LIST(item.itemId, t.ratio))
                            } else {
                                googleAnalyticsTracker.trackInsightsEvent("PantryView", PANTRY_VIEW.EMPTY_ADD_TO_LIST(item.itemId))
                            }
                        }
                        .map { SelectedItemChange(it) }
            } else {
                Timber.e("pantry item is in to be purchase")
                Observable.empty<SelectedItemChange>()
            }
        }
    }

    /**
     * Passes each event through as NoopReducer, leaving state unchanged.
     */
    fun noop(intent: Observable<Boolean>): Observable<PantryStateReducers> {
        return intent.map { NoopReducer }
    }

    /**
     * Sends HIDDEN feedback with the item's list uuid, id and last purchase. The analytics event
     * and HideChangeReducer follow only on success; any failure, IO or not, becomes
     * OfflineReducer. Because flatMap is used, several requests can run at once and finish in any
     * order.
     */
    fun hidePantryItem(intent: Observable<BringPantryItemViewModel>): Observable<PantryStateReducers> {
        return intent.flatMap { pantryItemViewModel ->
            statisticsService.createPredictionFeedback(
                    pantryItemViewModel.listUuid,
                    pantryItemViewModel.itemId,
                    BringPredictionFeedbackType.HIDDEN,
                    pantryItemViewModel.lastPurchase)
                    .doOnSuccess { googleAnalyticsTracker.trackInsightsEvent("PantryView", PANTRY_VIEW.HIDE_PREDICTION(pantryItemViewModel.itemId)) }
                    .map { HideChangeReducer(pantryItemViewModel) }
                    .cast(PantryStateReducers::class.java)
                    .onErrorReturn { OfflineReducer }
                    .toObservable()
        }
    }

    /**
     * Same flow as hidePantryItem but with UNSUBSCRIBED feedback and its own analytics event;
     * success also yields HideChangeReducer.
     */
    fun unsubscribePantryItem(intent: Observable<BringPantryItemViewModel>): Observable<PantryStateReducers> {
        return intent.flatMap { pantryItemViewModel ->
            statisticsService.createPredictionFeedback(
                    pantryItemViewModel.listUuid,
                    pantryItemViewModel.itemId,
                    BringPredictionFeedbackType.UNSUBSCRIBED,
                    pantryItemViewModel.lastPurchase)
                    .doOnSuccess { googleAnalyticsTracker.trackInsightsEvent("PantryView", PANTRY_VIEW.UNSUBSCRIBE_PREDICTION(pantryItemViewModel.itemId)) }
                    .map { HideChangeReducer(pantryItemViewModel) }
                    .cast(PantryStateReducers::class.java)
                    .onErrorReturn { OfflineReducer }
                    .toObservable()
        }
    }

    /**
     * Loading, Predictions and Noop send nothing; each of the other four states sends exactly one
     * PantryView event.
     */
    fun trackViewState(viewState: BringPantryViewState) {
        when (viewState) {
            is Loading -> { /* nothing */ }
            is NoPredictions -> googleAnalyticsTracker.trackInsightsEvent("PantryView", PANTRY_VIEW.EMPTY)
            is Predictions -> { /* nothing */ }
            is Offline -> googleAnalyticsTracker.trackInsightsEvent("PantryView", PANTRY_VIEW.OFFLINE)
            is PredictionsNowEmpty -> googleAnalyticsTracker.trackInsightsEvent("PantryView", PANTRY_VIEW.EMPTY_ALL_PREDICTIONS_ADDED)
            is Error -> googleAnalyticsTracker.trackInsightsEvent("PantryView", PANTRY_VIEW.ERROR)
            is Noop -> { /* nothing */ }
        }
    }


}
