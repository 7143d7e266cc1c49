/*
 * Loads predictions for the current list from the statistics service and turns the network result
 * into a reducer: the pantry on success, the offline state on a network exception, and an empty
 * pantry for any other result. Errors raised in the stream are logged and then become ErrorReducer
 * through PredictionsMultiFunction.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.prediction.pantry.model.BringListPantry
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class PredictionsLoader(private val interactor: BringPantryInteractor) : Function<Boolean, Observable<PantryStateReducers>> {
    override fun apply(freshList: Boolean): Observable<PantryStateReducers> {
        // A null list UUID is replaced with an empty string, so the request is still sent.
        val listUuid = interactor.userSettings.bringListUuid ?: ""
        val articleLanguage = interactor.userSettings.currentListArticleLanguage
        Timber.d("loading predictions for list $listUuid Article language:$articleLanguage")
        // doOnError runs before onErrorReturn, so every failure is logged before it is turned into
        // ErrorReducer. This includes a ClassCastException thrown by the cast below.
        return interactor.statisticsService.getItemPredictionsForList(listUuid, articleLanguage)
            .map<PantryStateReducers> { predictions ->
                if (predictions is NetworkResult.Success<*>) {
                    // The list content snapshot is read when the result arrives, so it reflects
                    // the list at that moment and not when the request started.
                    LoadPantryReducer(
                        interactor.listContentManager.listContentSnapshotBlocking,
                        predictions.data as BringListPantry,
                        interactor.userSettings,
                        interactor.columnCount
                    )
                } else if (predictions is NetworkResult.Failure.NetworkException) {
                    OfflineReducer
                } else {
                    // A failure other than a network exception is shown as a pantry with both
                    // lists empty, not as an error.
                    LoadPantryReducer(
                        interactor.listContentManager.listContentSnapshotBlocking, BringListPantry(emptyList(), emptyList()), interactor.userSettings, interactor.columnCount
                    )
                }
            }
            .toObservable()
            .doOnError { t: Throwable -> Timber.e(t, "failed to load predictions") }
            .onErrorReturn(PredictionsMultiFunction(interactor))
    }
}
