/*
 * Describes the item details row, view type 1 in the adapter, whose content is compared by its
 * string so a differing string counts as changed content.
 */
package ch.evtevex.bring.activities.bringview.specifications

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class SuggestedSpecificationDetailsCell(val cellItem: String) : BringRecyclerViewCell {

	override val viewType: Int = 1

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = true

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = (other is SuggestedSpecificationDetailsCell && cellItem == other.cellItem)
}
