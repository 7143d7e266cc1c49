/*
 * Wraps one loyalty card color as a recycler cell; cells with the same color string count as the
 * same item, and only the selected flag is compared as content.
 */
package ch.evtevex.bring.wallet.ui.addedit

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class CardColorCell(val loyaltyCardColor: BringLoyaltyCardColor) : BringRecyclerViewCell {
    /**
     * Must match the 1 branch in CardColorsAdapter, which throws for any other view type.
     */
    override val viewType = 1

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is CardColorCell && loyaltyCardColor.color == other.loyaltyCardColor.color
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is CardColorCell && loyaltyCardColor.isSelected == other.loyaltyCardColor.isSelected
    }
}
