package ch.evtevex.bring.discounts.ui.common

import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class MatchingDiscountWithTitleCell(val title: AndroidResourcePreferredText, val nestedCells: List<BringRecyclerViewCell>, override val viewType: Int) : BringRecyclerViewCell {
	/**
	 * Any two cells of this type count as the same item.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is MatchingDiscountWithTitleCell

	/**
	 * Content matches when titles are equal and every nested cell of each appears in the other,
	 * ignoring order.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = when (other) {
		is MatchingDiscountWithTitleCell -> title == other.title && nestedCells.containsAll(other.nestedCells) && other.nestedCells.containsAll(nestedCells)
		else -> false
	}
}
