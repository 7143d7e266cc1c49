/*
 * Logs the Boolean of each load request at debug level before switchMap starts the load.
 */
package ch.evtevex.bring.pantry.ui

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object PredictionsLoadingLogger : Consumer<Boolean> {
  override fun accept(isFreshList: Boolean) {
    Timber.d("loading predictions for list $isFreshList")
  }
}
