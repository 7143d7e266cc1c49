/*
 * Reduces any network result to true when it is a Success and to false otherwise, without looking
 * at its data.
 */
package ch.evtevex.bring.activators.gdpr.rest

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

class NetworkResultIsSuccess : Function<NetworkResult<*>, Boolean> {
    override fun apply(networkResult: NetworkResult<*>) = networkResult is NetworkResult.Success
}
