/*
 * Reduces a network result to a sync result: a success drops its payload, and a failure keeps its
 * throwable.
 */
package ch.evtevex.bring.ad.productspotlights

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.functions.Function

object SyncResultMapper : Function<NetworkResult<*>, SyncResult> {
	override fun apply(networkResult: NetworkResult<*>): SyncResult =
		when (networkResult) {
			is NetworkResult.Success -> SyncResult.Success
			is NetworkResult.Failure -> SyncResult.Failure(networkResult.throwable)
		}
}
