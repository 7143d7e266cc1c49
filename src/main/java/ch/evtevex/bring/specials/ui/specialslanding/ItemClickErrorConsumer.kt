/*
 * Logs each Throwable it receives at error level through Timber, with a fixed message about item
 * clicks.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

object ItemClickErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "exception during click item")
    }
}
