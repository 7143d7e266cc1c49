/*
 * Collapses the changeZipCode NetworkResult into an Optional: a Success wraps its data with
 * Optional.of, which throws if that data is null, and every other result becomes empty, dropping
 * the error details.
 */
package ch.evtevex.bring.location.rest.service

import ch.evtevex.bring.location.rest.response.BringChangeZipCodeResponse
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

@Suppress("UNCHECKED_CAST")
internal object ChangeZipCodeUnwrap : Function<NetworkResult<BringChangeZipCodeResponse>, Optional<BringChangeZipCodeResponse>> {
    override fun apply(networkResult: NetworkResult<BringChangeZipCodeResponse>): Optional<BringChangeZipCodeResponse> {
        return if (networkResult is NetworkResult.Success) {
            Optional.of(networkResult.data as BringChangeZipCodeResponse)
        } else {
            Optional.empty()
        }
    }
}
