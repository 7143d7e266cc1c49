/*
 * Logs each received throwable at error level through Timber and does nothing else.
 */
package ch.evtevex.bring.homeview.home

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

object ThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
