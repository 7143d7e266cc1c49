/*
 * Wraps a section as a recycler cell of view type 1, which the adapter inflates as an
 * empty-section row.
 */
package ch.evtevex.bring.activities.assignicon

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BringAssignIconEmptySectionCell(private val cellItem: BringAssignItemViewSection) : BringRecyclerViewCell {

    override val viewType: Int = 1

    override fun toString(): String = cellItem.key

    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is BringAssignIconEmptySectionCell && cellItem.key == other.cellItem.key

    /**
     * Only the open flag is compared, so opening or closing the section makes the row rebind.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) = other is BringAssignIconEmptySectionCell && cellItem.isOpen == other.cellItem.isOpen
}
