package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

import java.util.ArrayList

data class BringSearchChipsCell<T : GenericChipCell>(
	val genericChipCells: List<T>,
	val type: BringSearchViewType,
	val maxLines: Int = 0,
) : BringRecyclerViewCell {

	/**
	 * Uses the enum ordinal, so reordering BringSearchViewType changes every view type.
	 */
	override val viewType: Int = type.ordinal

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return ((other as? BringSearchChipsCell<*> ?: return false).type == type)
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		val otherGenericChips = (other as? BringSearchChipsCell<*> ?: return false).genericChipCells
		// Ignores order. With duplicates, [a, a, b] and [a, b, b] still count as the same content.
		return genericChipCells.containsAll(otherGenericChips) && genericChipCells.size == otherGenericChips.size
	}
}
