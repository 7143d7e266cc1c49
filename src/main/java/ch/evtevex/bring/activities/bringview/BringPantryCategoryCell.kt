/*
 * A recycler cell wrapping a list of pantry cells under view type 15.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

data class BringPantryCategoryCell(val items : List<BringRecyclerViewCell<*>>) : BringRecyclerViewCell<List<BringRecyclerViewCell<*>>> {
	override fun getCellItem(): List<BringRecyclerViewCell<*>> = items

	override val viewType: Int get() = 15

	/**
	 * True when both lists are the same size and contain each other's items, in any order.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun contentsTheSame(other: BringRecyclerViewCell<List<BringRecyclerViewCell<*>>>): Boolean = (other.getCellItem() as Collection<BringRecyclerViewCell<*>>).let { it.size == items.size && items.containsAll(it) && it.containsAll(items) }

	/**
	 * Any two cells of this type count as the same item, so only contentsTheSame decides whether
	 * to redraw. Because that check uses size and containsAll, [a, a, b] and [a, b, b] compare as
	 * equal.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell<List<BringRecyclerViewCell<*>>>): Boolean = true

	override fun toString(): String = "BringPantryCategoryCell"
}
