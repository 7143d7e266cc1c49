/*
 * Row cell of view type 4, placed first in the no-predictions list; diffing always treats it as
 * unchanged.
 */
package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BringPantryEmptyActivatorCell : BringRecyclerViewCell {
	
	// empty activator view type
	override val viewType = 4
	
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = true
	
	override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
