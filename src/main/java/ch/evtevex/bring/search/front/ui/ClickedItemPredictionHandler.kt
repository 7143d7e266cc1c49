/*
 * Turns a clicked item and its bonus flag into a stream of reducers: the selection result first,
 * then a single no-op reducer once the item prediction succeeds.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ClickedItemPredictionHandler(val interactor: BringItemSearchInteractor) :
    Function<kotlin.Pair<BringItem, Boolean>, Observable<BringItemSearchReducer>> {
    override fun apply(t: kotlin.Pair<BringItem, Boolean>): Observable<BringItemSearchReducer> {
        val item = t.first
        val isWithBonus = t.second
        // concat subscribes to the prediction only after the selection stream completes, so the
        // no-op reducer always comes last.
        return Observable.concat(
            interactor.reduceSearchItemSelectedResult(kotlin.Pair(item, isWithBonus)),
            interactor.itemPredictionManager.performItemPrediction(item, null, null)
                .doOnSuccess(PerformItemPredictionConsumer)
                .map<BringItemSearchReducer>(PredictionResultToNoopReducer)
                .toObservable()
        )
    }
}
