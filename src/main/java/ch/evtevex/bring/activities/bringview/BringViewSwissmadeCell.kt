/*
 * Stateless cell object filling getMainCellViewHolder's swissMadeCell slot, reporting view type 3.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringBasicBooleanCell

private val cellViewType = 3

object BringViewSwissmadeCell : BringBasicBooleanCell() {
    override val viewType: Int get() = cellViewType
}
