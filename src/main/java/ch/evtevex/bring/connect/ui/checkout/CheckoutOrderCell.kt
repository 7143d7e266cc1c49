/*
 * Wraps the order button state as a list cell. Items are matched on the whole view state, and any
 * matched pair is reported as having the same contents.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

internal data class CheckoutOrderCell(val viewState: ConnectCheckoutOrderButtonViewState) : BringRecyclerViewCell {

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is CheckoutOrderCell && other.viewState == viewState

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

    override val viewType: Int = 9
}
