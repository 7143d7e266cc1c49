/*
 * Recycler cell for one catalog item whose view type is set by the caller; the adapter accepts 0
 * or 4.
 */
package ch.evtevex.bring.activities.assignicon

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BringAssignIconItemCell(val cellItem: BringAssignItemViewItem, columnIndex: Int, override val viewType: Int) : BringRecyclerViewCell {

    override fun toString(): String = cellItem.key

    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is BringAssignIconItemCell && cellItem.key == other.cellItem.key

    /**
     * Always false, so every diff update rebinds the row and refreshes its selection.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) = false
}
