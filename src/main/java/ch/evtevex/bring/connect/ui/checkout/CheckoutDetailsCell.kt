/*
 * A recycler cell for checkout details, with view type 5 unless the caller passes another value.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class CheckoutDetailsCell(val checkoutDetails: ConnectCheckoutDetailsViewState,
                               override val viewType: Int = 5)
    : BringRecyclerViewCell {

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // Only the details are compared, so two cells with different view types still count as the
        // same item.
        return other is CheckoutDetailsCell && other.checkoutDetails == this.checkoutDetails
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
