/*
 * Row model for the empty discounts activator, carrying only an optional label.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringDiscountsEmptyCell(val label: String?) : BringRecyclerViewCell {

	override val viewType = BringHomeViewType.DISCOUNTS_EMPTY.ordinal

	/**
	 * Any two empty cells count as the same item, so at most one such row is tracked; only a label
	 * change alters its content.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell) = other is BringDiscountsEmptyCell

	override fun contentsTheSame(other: BringRecyclerViewCell) = other is BringDiscountsEmptyCell && other.label == label
}
