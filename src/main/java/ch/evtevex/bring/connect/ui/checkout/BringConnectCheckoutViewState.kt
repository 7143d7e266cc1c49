/*
 * The two checkout screen states both carry the recycler cells to show. The loading state defaults
 * to a single loading cell.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.ui.recyclerview.cells.BringLoadingStateCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

sealed class BringConnectCheckoutViewState {
	class CheckoutLoading(val cells: List<BringRecyclerViewCell> = listOf(BringLoadingStateCell(0))) : BringConnectCheckoutViewState()
	class CheckoutLoaded(val cells: List<BringRecyclerViewCell>) : BringConnectCheckoutViewState()
}
