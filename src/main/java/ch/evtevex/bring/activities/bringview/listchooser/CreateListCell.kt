package ch.evtevex.bring.activities.bringview.listchooser

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class CreateListCell : BringRecyclerViewCell {

	override val viewType = 1

	/**
	 * Always true for any other cell, so the diff never treats this row as changed or rebinds it.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell) = true

	override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
