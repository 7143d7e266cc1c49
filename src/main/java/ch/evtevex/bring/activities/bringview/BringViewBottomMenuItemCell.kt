/*
 * Wraps one action menu item as a view-type-1 row. Two cells count as the same item only when both
 * are action cells with equal titles, and their contents never count as changed.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BringViewBottomMenuItemCell(val cellItem: BringViewMenuItem.ActionMenuItem) : BringRecyclerViewCell {
    override val viewType: Int
        get() = 1

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringViewBottomMenuItemCell && cellItem.title == other.cellItem.title
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

    override fun toString(): String {
        return "BringViewBottomMenuItemCell"
    }
}
