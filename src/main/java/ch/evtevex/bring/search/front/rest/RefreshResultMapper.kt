/*
 * Converts the network outcome into the result type that CachedJsonStorage expects from a refresh.
 */
package ch.evtevex.bring.search.front.rest

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.search.front.rest.response.BringSearchfrontResponse
import ch.evtevex.common.persistence.files.CachedJsonStorage
import io.reactivex.rxjava3.functions.Function

internal object RefreshResultMapper : Function<NetworkResult<BringSearchfrontResponse>, CachedJsonStorage.RefreshResult<BringSearchfrontResponse>> {

    override fun apply(result: NetworkResult<BringSearchfrontResponse>): CachedJsonStorage.RefreshResult<BringSearchfrontResponse> {
        // Only NetworkResult.Success carries data; every other outcome becomes a Failure whose
        // message is that result's toString text.
        if(result is NetworkResult.Success) {
            return CachedJsonStorage.RefreshResult.Success(result.data)
        }
        else {
            return CachedJsonStorage.RefreshResult.Failure(result.toString())
        }
    }
}
