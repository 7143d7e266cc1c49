/*
 * A single stateless divider entry for the bottom menu; view type 2 routes it to the adapter's
 * divider holder, and its content is always reported unchanged.
 */
package ch.evtevex.bring.homeview.menu

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

object BringViewBottomMenuDividerItemCell : BringBasicBooleanCell() {

	override val viewType: Int
		get() = 2

	override fun areItemsTheSame(other: BringRecyclerViewCell) = true

	override fun contentsTheSame(other: BringRecyclerViewCell) = true

	override fun toString(): String {
		return "BringViewBottomMenuDividerItemCell"
	}
}
