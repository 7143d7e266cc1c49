/*
 * Accepts item events and discards them, doing nothing for any event.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.homeview.home.event.ItemEvent

import io.reactivex.rxjava3.functions.Consumer

object NoOpItemEventConsumer : Consumer<ItemEvent> {
    override fun accept(event: ItemEvent) {}
}
