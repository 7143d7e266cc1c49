/*
 * Adapts a network result into the cache storage's refresh result, for use as an Rx map step.
 */
package ch.evtevex.bring.prediction.shopperdna.store

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.persistence.files.CachedJsonStorage

import io.reactivex.rxjava3.functions.Function

class NetworkResultToRefreshResult<T : Any> : Function<NetworkResult<T>, CachedJsonStorage.RefreshResult<T>> {
	/**
	 * Success carries the data over unchanged; a failure keeps only the throwable's message, or
	 * "failed" when it has none.
	 */
	override fun apply(t: NetworkResult<T>): CachedJsonStorage.RefreshResult<T> = when (t) {
		is NetworkResult.Success -> CachedJsonStorage.RefreshResult.Success(t.data)
		is NetworkResult.Failure -> CachedJsonStorage.RefreshResult.Failure(t.throwable.message ?: "failed")
	}
}
