/*
 * Rx error consumer that accepts any Throwable and discards it.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import io.reactivex.rxjava3.functions.Consumer

object OnStartErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // do nothing
    }
}
