/*
 * Converts a raw Retrofit shipping address response into an Optional address, so a failed call
 * gives an absent result instead of an error.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectShippingAddressResponse
import ch.evtevex.bring.utils.extensions.Optional
import io.reactivex.functions.Function
import retrofit2.Response

private object ShippingAddressMapper : Function<Response<BringConnectShippingAddressResponse>, Optional<BringConnectAddress>> {
	override fun apply(response: Response<BringConnectShippingAddressResponse>): Optional<BringConnectAddress> {
		// On a non-2xx status the body is never read; on success, a null result from
		// mapShippingAddress turns into absent through fromNullable.
		return if (response.isSuccessful) {
			Optional.fromNullable(mapShippingAddress(response.body()))
		} else {
			Optional.absent()
		}
	}
}
