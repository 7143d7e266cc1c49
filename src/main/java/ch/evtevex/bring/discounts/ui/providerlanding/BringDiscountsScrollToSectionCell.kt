/*
 * Describes one section chip: diffing keeps its identity by section name and counts a new target
 * position or selection as a content change.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringDiscountsScrollToSectionCell(
	val sectionName: String,
	val isSelected: Boolean,
	val scrollToPosition: Int,
) : BringRecyclerViewCell {

	override val viewType: Int = 14

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		// A cell of another type casts to null, which never equals the non-null name, so the
		// result is false.
		return (other as? BringDiscountsScrollToSectionCell)?.sectionName == sectionName
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		val o = other as? BringDiscountsScrollToSectionCell ?: return false
		return scrollToPosition == o.scrollToPosition &&
				isSelected == o.isSelected
	}

	// Hash and text list scrollToPosition before isSelected.
	override fun hashCode(): Int {
		// Uses all three fields, the same ones the data class equality compares.
		var result = sectionName.hashCode()
		result = result * 31 + scrollToPosition.hashCode()
		result = result * 31 + isSelected.hashCode()
		return result
	}

	override fun toString(): String =
		"BringDiscountsScrollToSectionCell(sectionName=$sectionName, scrollToPosition=$scrollToPosition, isSelected=$isSelected)"
}
