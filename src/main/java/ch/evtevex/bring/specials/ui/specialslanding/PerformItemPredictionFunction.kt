/*
 * Logs the outcome of an item prediction at info level and then returns true. Downstream code
 * therefore sees the same value whatever the outcome.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

object PerformItemPredictionFunction : Function<BringItemPredictionManager.Result, Boolean> {
  override fun apply(result: BringItemPredictionManager.Result): Boolean {
    when (result) {
      BringItemPredictionManager.Result.PREDICTION_SUCCESSFUL -> Timber.i("item prediction successful")
      BringItemPredictionManager.Result.FAILED -> Timber.i("item prediction failed")
      BringItemPredictionManager.Result.ITEM_PREDICTION_NOT_APPLICABLE -> Timber.i("item prediction not performed")
      else -> {
      }
    }
    return true
  }
}
