/*
 * Collapses an update-quantity network result to a Boolean: a Success yields its data, any other
 * result yields false.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.functions.Function

private object UpdateQuantityResultMapper : Function<NetworkResult<Boolean>, Boolean> {

    override fun apply(result: NetworkResult<Boolean>): Boolean = if (result is NetworkResult.Success) result.data else false
}
