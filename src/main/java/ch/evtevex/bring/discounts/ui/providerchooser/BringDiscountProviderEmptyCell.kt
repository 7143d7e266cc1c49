/*
 * A placeholder list cell with view type 5 whose diff checks treat it as equal to any other cell.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BringDiscountProviderEmptyCell : BringRecyclerViewCell {
    override val viewType: Int
        get() = 5

    /**
     * Returns true whatever other is, as contentsTheSame does too.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
