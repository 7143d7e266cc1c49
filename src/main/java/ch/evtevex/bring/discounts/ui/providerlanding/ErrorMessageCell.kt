/*
 * An error cell whose diff checks always return false, so each diff treats it as a new item.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

object ErrorMessageCell : BringRecyclerViewCell {

	override fun areItemsTheSame(other: BringRecyclerViewCell) = false
	override fun contentsTheSame(other: BringRecyclerViewCell) = false
	override val viewType: Int = 13
}
