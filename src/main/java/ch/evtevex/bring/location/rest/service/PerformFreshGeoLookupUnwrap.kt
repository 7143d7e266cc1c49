/*
 * Unwraps the performFreshGeoLookup result: a Success returns its Optional location unchanged,
 * while every other NetworkResult turns into an empty Optional, so callers get no error detail
 * from a failed lookup.
 */
package ch.evtevex.bring.location.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.ServerLocation
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal object PerformFreshGeoLookupUnwrap : Function<NetworkResult<Optional<ServerLocation>>, Optional<ServerLocation>> {
    override fun apply(networkResult: NetworkResult<Optional<ServerLocation>>): Optional<ServerLocation> {
        return if (networkResult is NetworkResult.Success) {
            @Suppress("UNCHECKED_CAST")
            (networkResult.data as Optional<ServerLocation>)
        } else {
            Optional.empty()
        }
    }
}
