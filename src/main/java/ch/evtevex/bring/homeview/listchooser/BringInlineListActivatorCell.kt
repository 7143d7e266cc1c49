/*
 * Wraps one list theme as the row item for the list chooser's inline activator. Two cells count as
 * the same item when their theme keys match, and as unchanged only when their whole themes are
 * equal.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.listthemes.common.BringListTheme

class BringInlineListActivatorCell(val inlineActivatorTheme: BringListTheme) : BringRecyclerViewCell {

	override val viewType: Int = 0

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		// Identity comes from the theme key alone, so a changed theme with the same key is treated
		// as the same item with new contents.
		return other is BringInlineListActivatorCell && inlineActivatorTheme.key == other.inlineActivatorTheme.key
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is BringInlineListActivatorCell && inlineActivatorTheme == other.inlineActivatorTheme
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BringInlineListActivatorCell) return false

		if (inlineActivatorTheme != other.inlineActivatorTheme) return false

		return true
	}

	override fun hashCode(): Int {
		// Built from the theme key only, while equals compares the whole themes.
		return inlineActivatorTheme.key.hashCode()
	}

	override fun toString(): String {
		return "BringInlineListActivatorCell(inlineActivatorTheme=$inlineActivatorTheme)"
	}
}
