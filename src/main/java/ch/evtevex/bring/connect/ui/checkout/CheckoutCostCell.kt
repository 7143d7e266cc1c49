/*
 * A recycler cell for checkout cost information, with view type 6.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class CheckoutCostCell(val costInformationViewState: ConnectCheckoutCostInformationViewState)
    : BringRecyclerViewCell {

    override val viewType: Int = 6

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is CheckoutCostCell && other.costInformationViewState == this.costInformationViewState
    }

    /**
     * Contents always count as the same, so any change to the cost state shows up only as a
     * different item.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
