/*
 * Turns each pantry-screen intent stream into a stream of PantryStateReducers. Every method passes
 * each emission to a function object that receives this interactor and reads its public
 * dependencies: the statistics service, list content manager, user settings, analytics tracker and
 * column count. The chosen operator decides how overlapping emissions behave.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringPantryInteractor @Inject constructor(
    val statisticsService: BringStatisticsService,
    val listContentManager: BringListContentManager,
    val userSettings: BringUserSettings,
    val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val columnCount: Int
) {

    /**
     * switchMap disposes a load still in flight when a new request arrives, so only the latest
     * load yields a reducer.
     */
    fun loadPredictions(intent: Observable<Boolean>): Observable<PantryStateReducers> =
        intent
            .doOnNext(PredictionsLoadingLogger)
            .switchMap(PredictionsLoader(this))

    /**
     * concatMap applies selections one at a time in arrival order, so they never interleave.
     */
    fun selectPantryItem(intent: Observable<BringPantryItemViewModel>): Observable<PantryStateReducers> =
        intent.concatMap(SelectPantryItemFunction(this))

    /**
     * flatMap runs hide requests concurrently, so their reducers may arrive in any order.
     */
    fun hidePantryItem(intent: Observable<BringPantryItemViewModel>): Observable<PantryStateReducers> =
        intent.flatMap(PantryFunction(this))

    fun unsubscribePantryItem(intent: Observable<BringPantryItemViewModel>): Observable<PantryStateReducers> =
        intent.flatMap(UnsubscribePantryItemFunction(this))

    fun noop(intent: Observable<Boolean>): Observable<PantryStateReducers> =
        intent.map(NoopFunction)

    companion object {
        private val GSON = BringUserSettings.GSON
    }
}
