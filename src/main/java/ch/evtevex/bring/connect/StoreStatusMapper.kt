/*
 * Reads a store status from a network result and falls back to NOT_SUPPORTED whenever the result
 * is not a success.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.rest.retrofit.response.BringStoreResponse.StoreStatus
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.functions.Function

object StoreStatusMapper : Function<NetworkResult<out StoreStatus>, StoreStatus> {
    override fun apply(it: NetworkResult<out StoreStatus>): StoreStatus = that(it) ?: StoreStatus.NOT_SUPPORTED
    /**
     * Returns null for non-success results so apply can substitute the fallback status.
     */
    private fun that(it: NetworkResult<out StoreStatus>): StoreStatus? = (it as? NetworkResult.Success)?.data
}
