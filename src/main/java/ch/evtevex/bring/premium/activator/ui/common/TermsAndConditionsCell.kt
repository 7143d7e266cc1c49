/*
 * Recycler cell for the terms-and-conditions row, holding only an optional text color.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class TermsAndConditionsCell(
    val textColor: Int?,
) : BringRecyclerViewCell {
    override val viewType: Int = 7

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // Identity rests on the text color alone; two null colors also match.
        return other is TermsAndConditionsCell && textColor == other.textColor
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
