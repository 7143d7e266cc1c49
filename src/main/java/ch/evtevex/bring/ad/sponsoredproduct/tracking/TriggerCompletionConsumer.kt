/*
 * Accepts a Boolean completion value and ignores it, with no side effect.
 */
package ch.evtevex.bring.ad.sponsoredproduct.tracking

import io.reactivex.rxjava3.functions.Consumer

internal object TriggerCompletionConsumer : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        // NOP
    }
}
