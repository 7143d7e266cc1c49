package ch.evtevex.bring.base.recyclerview.cells

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

/**
 * Only another loading state cell counts as the same item and same contents.
 */
class BringLoadingStateCell : BringRecyclerViewCell {
	override val viewType = 0

	override fun areItemsTheSame(other: BringRecyclerViewCell) = other is BringLoadingStateCell

	override fun contentsTheSame(other: BringRecyclerViewCell) = other is BringLoadingStateCell
}
