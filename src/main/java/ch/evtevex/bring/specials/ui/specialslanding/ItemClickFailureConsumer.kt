/*
 * Logs each Throwable passed to it at error level via Timber under a fixed item-click message,
 * without rethrowing it.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

object ItemClickFailureConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "exception during click item")
    }
}
