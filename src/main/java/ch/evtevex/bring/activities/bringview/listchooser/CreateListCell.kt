package ch.evtevex.bring.activities.bringview.listchooser

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class CreateListCell : BringRecyclerViewCell {

	override val viewType = 1

	/**
	 * True only for another create-list cell; once matched, the diff never treats this row as changed or rebinds it.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell) = other is CreateListCell

	override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
