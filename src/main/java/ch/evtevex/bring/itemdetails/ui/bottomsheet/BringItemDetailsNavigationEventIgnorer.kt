/*
 * Accepts every navigation event and does nothing with it, so it can stand in as a no-op consumer.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailNavigationEvent
import io.reactivex.rxjava3.functions.Consumer

object BringItemDetailsNavigationEventIgnorer : Consumer<ItemDetailNavigationEvent> {
    override fun accept(intent: ItemDetailNavigationEvent) {
        // Ignore
    }
}
