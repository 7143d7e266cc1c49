/*
 * Maps a long press on an item cell to a long-click event and returns it to the caller instead of
 * emitting it.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.specials.ui.event.SpecialsItemEvent

class ItemLongClickCellMapper : Function1<BringViewItemCell, SpecialsItemEvent.ItemLongClick> {
    override fun invoke(cell: BringViewItemCell): SpecialsItemEvent.ItemLongClick =
        when (cell.context) {
            // SPOTLIGHT cells give the Spotlight variant and any other context gives Item. Both
            // carry the cell's item and tracking config.
            BringItemContext.SPOTLIGHT ->
                SpecialsItemEvent.ItemLongClick.Spotlight(cell.bringItem, cell.trackingConfig)
            else ->
                SpecialsItemEvent.ItemLongClick.Item(cell.bringItem, cell.trackingConfig)
        }
}
