/*
 * RxJava Function that takes a PayPal response and returns only its redirectUrl as a String.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectPayPalResponse
import io.reactivex.functions.Function

private object PayPalTokenUrlExtractor : Function<BringConnectPayPalResponse, String> {
	override fun apply(it: BringConnectPayPalResponse): String = it.redirectUrl
}
