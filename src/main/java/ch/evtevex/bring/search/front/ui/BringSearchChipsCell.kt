/*
 * A recycler cell that shows one row of chips for a given search view type.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

import java.util.ArrayList

data class BringSearchChipsCell<T : GenericChipCell>(
	val genericChipCells: List<T>,
	val type: BringSearchViewType,
	val maxLines: Int = 0,
) : BringRecyclerViewCell {

	/**
	 * Uses the enum ordinal, so reordering BringSearchViewType changes the view type ids.
	 */
	override val viewType: Int = type.ordinal

	/**
	 * Identity is the type alone, so two chips cells with the same type count as one item.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return ((other as? BringSearchChipsCell<*> ?: return false).type == type)
	}

	/**
	 * Only the chips are compared here, so a change in maxLines alone still reports equal
	 * contents.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		val otherGenericChips = (other as? BringSearchChipsCell<*> ?: return false).genericChipCells
		// Compares the chips in order, so duplicate counts and ordering both matter.
		return genericChipCells == otherGenericChips
	}
}
