/*
 * Turns a user-registration network result into an optional connect error response by delegating
 * to mapBringConnectError, which the order and delivery-address mappers share.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectErrorResponse
import ch.evtevex.bring.connect.rest.service.mapBringConnectError
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.extensions.Optional

import io.reactivex.functions.Function

internal object RegisterUserErrorMapper : Function<NetworkResult<String>, Optional<BringConnectErrorResponse>> {
    override fun apply(result: NetworkResult<String>): Optional<BringConnectErrorResponse> = mapBringConnectError(result)

}
