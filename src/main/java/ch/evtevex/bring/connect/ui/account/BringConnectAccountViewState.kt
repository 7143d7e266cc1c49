/*
 * Holds the account screen's list content as three parts that reducers replace independently.
 */
package ch.evtevex.bring.connect.ui.account

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.BringStaticCell

data class BringConnectAccountViewState(
	val orderHistoryCells: List<BringRecyclerViewCell>,
	val loadingCell: BringStaticCell?,
	val userCell: ConnectAccountUserCell?
) {
	/**
	 * Null cells are dropped, so the order is loading, user, then order history.
	 */
	val cells: List<BringRecyclerViewCell>
		get() = listOfNotNull(loadingCell, userCell) + orderHistoryCells
}
