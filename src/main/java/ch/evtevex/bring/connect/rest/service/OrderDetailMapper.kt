/*
 * Stateless function object that converts an order detail response into BringConnectOrderDetail by
 * delegating to mapOrderDetailResponse.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectOrderDetail
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectOrderDetailResponse

private object OrderDetailMapper : Function1<BringConnectOrderDetailResponse, BringConnectOrderDetail> {
	override fun invoke(it: BringConnectOrderDetailResponse): BringConnectOrderDetail =
		mapOrderDetailResponse(it)
}
