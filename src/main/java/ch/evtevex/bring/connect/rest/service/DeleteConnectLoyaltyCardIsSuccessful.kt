/*
 * Reduces a Retrofit response to a Boolean that is true only for an HTTP success status (2xx).
 */
package ch.evtevex.bring.connect.rest.service

import io.reactivex.functions.Function
import retrofit2.Response

private object DeleteConnectLoyaltyCardIsSuccessful : Function<Response<String>, Boolean> {
	override fun apply(it: Response<String>): Boolean = it.isSuccessful
}
