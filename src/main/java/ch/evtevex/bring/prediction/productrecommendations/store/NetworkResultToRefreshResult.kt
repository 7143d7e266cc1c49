/*
 * Translates a NetworkResult of the recommendations response into the cache's RefreshResult, as
 * the last step of ProductRecommendationsRefresh.
 */
package ch.evtevex.bring.prediction.productrecommendations.store

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.prediction.productrecommendations.rest.BringProductRecommendationsModelResponse
import ch.evtevex.common.persistence.files.CachedJsonStorage
import io.reactivex.rxjava3.functions.Function

object NetworkResultToRefreshResult :
	Function<NetworkResult<BringProductRecommendationsModelResponse>, CachedJsonStorage.RefreshResult<BringProductRecommendationsModelResponse>> {

	override fun apply(result: NetworkResult<BringProductRecommendationsModelResponse>): CachedJsonStorage.RefreshResult<BringProductRecommendationsModelResponse> {
		// Success carries the parsed body and Failure only the message; since this when has no
		// else branch, a new NetworkResult subtype would stop it compiling.
		return when (result) {
			is NetworkResult.Success -> CachedJsonStorage.RefreshResult.Success(result.data)
			is NetworkResult.Failure -> CachedJsonStorage.RefreshResult.Failure(result.message)
		}
	}
}
