package ch.evtevex.bring.base.recyclerview.cells

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

/**
 * With viewType 0, any other cell of view type 0 counts as the same item and same contents.
 */
class BringLoadingStateCell : BringRecyclerViewCell {
	override val viewType = 0

	override fun areItemsTheSame(other: BringRecyclerViewCell) = true

	override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
