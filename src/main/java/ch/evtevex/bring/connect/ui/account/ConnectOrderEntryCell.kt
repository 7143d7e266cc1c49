/*
 * Describes one order-history row, holding preformatted display values and an optional navigation
 * target.
 */
package ch.evtevex.bring.connect.ui.account

import ch.evtevex.bring.connect.model.BringConnectOrderHistoryEntry
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class ConnectOrderEntryCell(
	val date: String,
	val orderIdentification: String,
	val price: CharSequence,
	val numberOfProducts: Int,
	val status: BringConnectOrderHistoryEntry.Status,
	val navDirections: ConnectNavigationWithTracking?
) : BringRecyclerViewCell {

	override val viewType: Int = 1

	/**
	 * The order identification is the row's identity across updates.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ConnectOrderEntryCell && orderIdentification == other.orderIdentification
	}

	/**
	 * Date, price and status are compared; changes only in numberOfProducts or navDirections do
	 * not mark the content as changed. Price equality depends on the CharSequence implementation
	 * passed in.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ConnectOrderEntryCell &&
				date == other.date &&
				price == other.price &&
				status == other.status
	}
}
