/*
 * Wraps one brochure, with its grid row, column and promoted-category flag, as a list cell of view
 * type 2. Item identity and content equality both compare only the brochure id, so changes to
 * other fields under the same id count as unchanged.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

open class BringOffersBrochureCell(
		val cellItem: BringBrochure,
		val row: Int,
		val column: Int,
		val isInPromotedCategory: Boolean) : BringRecyclerViewCell {

	override val viewType: Int = 2

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is BringOffersBrochureCell && cellItem.id == other.cellItem.id
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is BringOffersBrochureCell && cellItem.id == other.cellItem.id
	}

	override fun toString(): String {
		return "BringOfferCell_${cellItem.title}"
	}
}
