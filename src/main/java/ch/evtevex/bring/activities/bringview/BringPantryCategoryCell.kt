package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

data class BringPantryCategoryCell(val items : List<BringRecyclerViewCell<*>>) : BringRecyclerViewCell<List<BringRecyclerViewCell<*>>> {
	override fun getCellItem(): List<BringRecyclerViewCell<*>> = items

	override val viewType: Int get() = 15

	/**
	 * One-way check: true when this list contains all of the other cell's items, even if this list
	 * has extras.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun contentsTheSame(other: BringRecyclerViewCell<List<BringRecyclerViewCell<*>>>): Boolean = items.containsAll(other.getCellItem() as Collection<BringRecyclerViewCell<*>>)

	/**
	 * True for any other cell, so only contentsTheSame tells two cells apart.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell<List<BringRecyclerViewCell<*>>>): Boolean = true

	override fun toString(): String = "BringPantryCategoryCell"
}
