/*
 * Wraps one loyalty card color as a list cell, so the diff treats cells of equal color as the same
 * item and rebinds only when selection changes.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class CardColorCell(val loyaltyCardColor: BringLoyaltyCardColor)
	: BringRecyclerViewCell {

	override val viewType: Int = 1

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
		other is CardColorCell
			&& loyaltyCardColor.color == other.loyaltyCardColor.color

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
		(other is CardColorCell
			&& loyaltyCardColor.isSelected == other.loyaltyCardColor.isSelected)


}
