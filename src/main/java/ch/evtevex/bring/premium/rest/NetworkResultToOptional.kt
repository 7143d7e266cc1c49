/*
 * Turns a network result into an Optional: a Success gives its data, and any other result gives an
 * empty Optional.
 */
package ch.evtevex.bring.premium.rest

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

object NetworkResultToOptional : Function<NetworkResult<*>, Optional<*>> {
    override fun apply(result: NetworkResult<*>): Optional<*> {
        return if (result is NetworkResult.Success) {
            Optional.of(result.data)
        } else Optional.empty<Any>()
    }
}
