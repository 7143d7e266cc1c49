/*
 * Logs any Throwable it receives as a factory reset failure, as an RxJava error callback.
 */
package ch.evtevex.bring.core

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ResetAllWorkersErrorConsumer : Consumer<Throwable> {
   override fun accept(t: Throwable) {
      Timber.e(t, "failure in factory reset")
   }
}
