/*
 * Maps any network result to true only for a Success, false otherwise.
 */
package ch.evtevex.bring.core.user.store

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

internal object ChangePasswordSucceeded : Function<NetworkResult<*>, Boolean> {
    public override fun apply(networkResult: NetworkResult<*>): Boolean {
        return networkResult is NetworkResult.Success<*>
    }
}
