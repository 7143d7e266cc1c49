/*
 * Turns a store delivery-address network result into an optional connect error response by
 * delegating to mapBringConnectError, the same mapper the order and registration error mappers
 * use.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectErrorResponse
import ch.evtevex.bring.connect.rest.service.mapBringConnectError
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.extensions.Optional

import io.reactivex.functions.Function

internal object StoreDeliveryAddressErrorMapper : Function<NetworkResult<String>, Optional<BringConnectErrorResponse>> {
    override fun apply(result: NetworkResult<String>): Optional<BringConnectErrorResponse> = mapBringConnectError(result)
}
