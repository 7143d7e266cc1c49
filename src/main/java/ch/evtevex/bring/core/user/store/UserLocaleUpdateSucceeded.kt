/*
 * Maps any network result to true only for a Success.
 */
package ch.evtevex.bring.core.user.store

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

internal object UserLocaleUpdateSucceeded : Function<NetworkResult<*>, Boolean> {
    override fun apply(result: NetworkResult<*>): Boolean {
        return result is NetworkResult.Success<*>
    }
}
