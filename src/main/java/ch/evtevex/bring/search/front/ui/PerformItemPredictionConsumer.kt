/*
 * Logs the outcome of an item prediction at info level, one fixed message per result value, and
 * changes no state.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

object PerformItemPredictionConsumer : Consumer<BringItemPredictionManager.Result> {

    /**
     * Each of the four Result values has its own branch; nothing is returned or rethrown.
     */
    override fun accept(result: BringItemPredictionManager.Result) {
        when (result) {
            BringItemPredictionManager.Result.PREDICTION_SUCCESSFUL -> Timber.i("item prediction successful")
            BringItemPredictionManager.Result.PREDICTION_OVERRIDDEN -> Timber.i("item prediction overridden")
            BringItemPredictionManager.Result.ITEM_PREDICTION_NOT_APPLICABLE -> Timber.i("item prediction not performed")
            BringItemPredictionManager.Result.FAILED -> Timber.i("item prediction failed")
        }
    }
}
