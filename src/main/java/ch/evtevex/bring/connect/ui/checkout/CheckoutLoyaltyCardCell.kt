/*
 * A list cell that holds a loyalty card number and an estimated saving as text. The diff treats
 * cells with the same number as the same item, and redraws it when the saving text changes.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class CheckoutLoyaltyCardCell(
        val number: String?,
        val estimatedSavedValue: String?
) : BringRecyclerViewCell {

    override val viewType: Int = 12

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is CheckoutLoyaltyCardCell && number == other.number

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is CheckoutLoyaltyCardCell && estimatedSavedValue == other.estimatedSavedValue
}
