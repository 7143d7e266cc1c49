/*
 * Recycler cell of view type 2 that wraps an inline list activator state. Two rows match only when
 * their states are equal, and a matched row is never reported as changed.
 */
package ch.evtevex.bring.activities.bringview.listchooser

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

internal class InlineListActivatorCell(val inlineListActivator: BringInlineListActivatorState) : BringRecyclerViewCell {

	override val viewType = 2

	override fun areItemsTheSame(other: BringRecyclerViewCell) = other is InlineListActivatorCell && inlineListActivator == other.inlineListActivator

	override fun contentsTheSame(other: BringRecyclerViewCell) = true

	override fun toString() = "InlineListActivatorCell: $inlineListActivator"
}
