/*
 * Converts a delivery slots response into a list of BringConnectDeliveryDay as an RxJava Function,
 * delegating to mapDeliverySlots.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectDeliveryDay
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectDeliverySlotsResponse
import io.reactivex.functions.Function

private object DeliveryOptionsMapper : Function<BringConnectDeliverySlotsResponse, List<BringConnectDeliveryDay>> {

	override fun apply(it: BringConnectDeliverySlotsResponse): List<BringConnectDeliveryDay> {
		// Only deliveryTimes is read from the response and passed on.
		return mapDeliverySlots(it.deliveryTimes)
	}
}
