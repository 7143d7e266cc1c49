/*
 * Forwards item events to the fragment's itemEvents, routing clicks through a restriction check
 * first.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.homeview.home.event.ItemEvent

import io.reactivex.rxjava3.functions.Consumer

class ItemEventClickConsumer(private val fragment: BringHomeViewFragment) : Consumer<ItemEvent> {
    override fun accept(event: ItemEvent) {
        if (event is ItemEvent.Clicked) {
            // Clicks reach itemEvents only through this callback, so their delivery depends on the
            // restriction check.
            fragment.restrictionManager.checkItemForRestriction(fragment.requireContext(), event.bringItem.itemId) {
                fragment.itemEvents.accept(event)
            }
        } else {
            fragment.itemEvents.accept(event)
        }
    }
}
