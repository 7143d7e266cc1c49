/*
 * Stateless function object that turns an order history response into a list of
 * BringConnectOrderHistoryEntry, with all of the work done by mapOrderHistory.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectOrderHistoryEntry
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectOrderHistoryResponse

private object OrderHistoryMapper : Function1<BringConnectOrderHistoryResponse, List<BringConnectOrderHistoryEntry>> {
	override fun invoke(it: BringConnectOrderHistoryResponse): List<BringConnectOrderHistoryEntry> =
		mapOrderHistory(it)
}
