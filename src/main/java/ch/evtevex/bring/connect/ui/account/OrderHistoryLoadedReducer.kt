/*
 * Turns a loaded order history into the account screen's history cells and clears the loading
 * cell. Each entry becomes a row with a formatted date, a price from createPriceWithSmallCurrency
 * and navigation to its detail screen keyed by its order identification.
 */
package ch.evtevex.bring.connect.ui.account

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectOrderHistoryEntry
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.connect.util.createPriceWithSmallCurrency
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell

import org.joda.time.format.DateTimeFormat

class OrderHistoryLoadedReducer(
	private val orderHistory: List<BringConnectOrderHistoryEntry>,
) : BringConnectAccountReducer {
	/**
	 * Unpadded day, full month name and four-digit year; month names follow the formatter's
	 * default locale.
	 */
	private val dateFormatter = DateTimeFormat.forPattern("d. MMMM yyyy")
	override fun reduce(previousState: BringConnectAccountViewState): BringConnectAccountViewState {
		val orderEntryCells = when {
			orderHistory.isNotEmpty() -> {
				val orderEntries = orderHistory.map { orderEntry ->
					ConnectOrderEntryCell(
						date = orderEntry.orderDate.toString(dateFormatter),
						orderIdentification = orderEntry.orderIdentification,
						price = createPriceWithSmallCurrency(orderEntry.currency, orderEntry.totalPrice),
						numberOfProducts = orderEntry.totalProducts,
						status = orderEntry.status,
						navDirections = ConnectNavigationWithTracking(
							BringConnectAccountFragmentDirections.actionBringConnectAccountFragmentToBringConnectOrderDetailFragment(
								orderEntry.orderIdentification
							)
						)
					)
				}
				// The header is added only when there is at least one order, so an empty history
				// yields no cells.
				val header = TextResourceCell(
					2,
					R.string.CONNECT_ACCOUNT_YOUR_LAST_ORDERS
				)
				listOf(header) + orderEntries
			}
			else -> emptyList()
		}

		// The loading cell is cleared in both branches, while the user cell is kept.
		return previousState.copy(
			orderHistoryCells = orderEntryCells,
			loadingCell = null
		)
	}
}
