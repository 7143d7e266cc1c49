/*
 * Extracts order history entries from a network result, giving an empty list instead of an error
 * or null whenever the request did not succeed.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.BringConnectOrderHistoryEntry
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.functions.Function

internal object OrderHistoryEntriesExtractor : Function<NetworkResult<out List<BringConnectOrderHistoryEntry>>, List<BringConnectOrderHistoryEntry>> {
    override fun apply(result: NetworkResult<out List<BringConnectOrderHistoryEntry>>): List<BringConnectOrderHistoryEntry> {
        // The safe cast is null for non-success results, and orEmpty below turns that into an
        // empty list.
        val success: NetworkResult.Success<out List<BringConnectOrderHistoryEntry>>? = result as? NetworkResult.Success
        return success?.data.orEmpty()
    }
}
