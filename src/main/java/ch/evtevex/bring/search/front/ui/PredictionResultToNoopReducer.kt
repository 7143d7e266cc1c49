/*
 * Discards an item prediction result and returns the no-op reducer, so a prediction Single can
 * join a reducer stream without changing state.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager
import io.reactivex.rxjava3.functions.Function

object PredictionResultToNoopReducer :
    Function<BringItemPredictionManager.Result, BringItemSearchReducerNoop> {
    override fun apply(t: BringItemPredictionManager.Result): BringItemSearchReducerNoop =
        BringItemSearchReducerNoop
}
