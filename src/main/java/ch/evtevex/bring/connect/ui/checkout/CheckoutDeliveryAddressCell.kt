/*
 * A recycler cell for the checkout delivery address, with view type 4.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class CheckoutDeliveryAddressCell(val deliveryAddressViewState: ConnectCheckoutDeliveryAddressViewState)
    : BringRecyclerViewCell {

    override val viewType: Int = 4

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // The match relies on the view state's own equals, and contents always count as the same.
        return other is CheckoutDeliveryAddressCell && other.deliveryAddressViewState == this.deliveryAddressViewState
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
