/*
 * Discards every Boolean result it receives and has no side effects.
 */
package ch.evtevex.bring.ad.sponsoredproduct.tracking

import io.reactivex.rxjava3.functions.Consumer

internal object TriggerResultConsumer : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        // NOP
    }
}
