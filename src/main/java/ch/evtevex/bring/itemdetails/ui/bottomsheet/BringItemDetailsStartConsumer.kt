/*
 * Consumes the active flag and does nothing with it.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import io.reactivex.rxjava3.functions.Consumer

object BringItemDetailsStartConsumer : Consumer<Boolean> {
    override fun accept(isActive: Boolean) {
        // Ignore
    }
}
