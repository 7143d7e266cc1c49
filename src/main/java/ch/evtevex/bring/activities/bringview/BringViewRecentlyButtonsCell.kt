/*
 * Wraps the recently section state in a cell with the fixed view type 61.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class BringViewRecentlyButtonsCell(
    val cellItem: BringViewRecentlySectionState
) : BringRecyclerViewCell {

    override val viewType: Int = 61

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is BringViewRecentlyButtonsCell && cellItem == other.cellItem

    /**
     * Returns true for any other cell, of any type; only contentsTheSame compares the wrapped
     * state.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = true
}
