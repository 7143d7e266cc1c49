/*
 * Wraps one menu action as a bottom menu cell, routed by view type 1 to the adapter's item holder.
 */
package ch.evtevex.bring.homeview.menu

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem.ActionMenuItem

class BringViewBottomMenuItemCell(val cellItem: ActionMenuItem) : BringRecyclerViewCell {

	override val viewType: Int
		get() = 1

	/**
	 * Two cells count as the same row when their titles match, and their contents are always
	 * treated as equal.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell) = other is BringViewBottomMenuItemCell && cellItem.title == other.cellItem.title

	override fun contentsTheSame(other: BringRecyclerViewCell) = true

	override fun toString(): String {
		return "BringViewBottomMenuItemCell"
	}
}
