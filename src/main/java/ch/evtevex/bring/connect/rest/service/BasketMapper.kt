/*
 * Adapts mapBasket to RxJava's Function interface, so a basket response can be turned into the
 * BringConnectBasket model inside a stream.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectBasket
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectBasketResponse
import io.reactivex.functions.Function

private object BasketMapper : Function<BringConnectBasketResponse, BringConnectBasket> {

	override fun apply(t: BringConnectBasketResponse): BringConnectBasket {
		return mapBasket(t)
	}
}
