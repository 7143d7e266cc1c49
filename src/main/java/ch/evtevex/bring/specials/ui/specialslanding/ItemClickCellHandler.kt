/*
 * Turns a click on an item cell into an item click event and pushes it into the given relay, so
 * every subscriber of that relay receives it.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.specials.ui.event.SpecialsItemEvent

import com.jakewharton.rxrelay3.PublishRelay

class ItemClickCellHandler(private val relay: PublishRelay<SpecialsItemEvent.ItemClick>) : Function1<BringViewItemCell, Unit> {
    override fun invoke(cell: BringViewItemCell) {
        // SPOTLIGHT cells become Spotlight clicks, and every other context becomes a plain Item
        // click. Both carry the cell's item and tracking config.
        val click: SpecialsItemEvent.ItemClick = when (cell.context) {
            BringItemContext.SPOTLIGHT ->
                SpecialsItemEvent.ItemClick.Spotlight(cell.bringItem, cell.trackingConfig)
            else ->
                SpecialsItemEvent.ItemClick.Item(cell.bringItem, cell.trackingConfig)
        }
        relay.accept(click)
    }
}
