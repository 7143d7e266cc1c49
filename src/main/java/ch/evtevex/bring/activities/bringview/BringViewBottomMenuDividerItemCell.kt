/*
 * Divider row for the bottom menu. View type 2 selects the adapter's divider layout, and both diff
 * checks treat it as equal to any other cell.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BringViewBottomMenuDividerItemCell : BringRecyclerViewCell {
    override val viewType: Int
        get() = 2

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = true

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

    override fun toString(): String {
        return "BringViewBottomMenuDividerItemCell"
    }
}
