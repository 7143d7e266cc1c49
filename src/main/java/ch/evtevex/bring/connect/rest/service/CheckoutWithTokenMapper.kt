/*
 * Adapts mapCheckoutResponse as an RxJava Function from a checkout response to
 * BringConnectCheckout, doing the same conversion as CheckoutWithDeliveryAddressMapper.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectCheckout
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectCheckoutResponse
import io.reactivex.functions.Function

private object CheckoutWithTokenMapper : Function<BringConnectCheckoutResponse, BringConnectCheckout> {
	override fun apply(it: BringConnectCheckoutResponse): BringConnectCheckout = mapCheckoutResponse(it)
}
