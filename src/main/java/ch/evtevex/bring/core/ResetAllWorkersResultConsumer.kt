/*
 * Logs a factory reset result: at info level when the Boolean is true, and at error level when it
 * is false.
 */
package ch.evtevex.bring.core

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ResetAllWorkersResultConsumer : Consumer<Boolean> {
   override fun accept(successful: Boolean) {
      if (successful) {
         Timber.i("factory reset successful")
      } else {
         Timber.e("factory reset failed")
      }
   }
}
