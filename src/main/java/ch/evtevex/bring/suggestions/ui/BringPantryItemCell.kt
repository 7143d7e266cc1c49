package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class BringPantryItemCell(val item: BringPantryItemViewModel,
							   val noActions: Boolean,
							   val columnIndex: Int) : BringRecyclerViewCell {
	
	// pantry item view type
	override val viewType: Int = 2
	
	override fun toString(): String = item.itemId
	
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return if (other is BringPantryItemCell) item.itemId == other.item.itemId else false
	}
	
	/**
	 * All cell fields, the item, noActions and columnIndex, are compared.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell) =
			this == other
}
