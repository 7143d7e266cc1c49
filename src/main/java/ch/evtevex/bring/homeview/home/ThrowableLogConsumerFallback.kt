/*
 * Has the same body as ThrowableLogConsumer: each throwable is logged at error level through
 * Timber.
 */
package ch.evtevex.bring.homeview.home

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

object ThrowableLogConsumerFallback : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
