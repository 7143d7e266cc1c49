/*
 * Builds the refresh step for the recommendations cache: it fetches one user's model, folds the
 * HTTP response into a NetworkResult and then into a RefreshResult.
 */
package ch.evtevex.bring.prediction.productrecommendations.store

import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.prediction.productrecommendations.rest.BringProductRecommendationsModelResponse
import ch.evtevex.common.persistence.files.CachedJsonStorage
import io.reactivex.rxjava3.core.Single

class ProductRecommendationsRefresh(
	private val store: BringLocalProductRecommendationsStore,
	private val userUuid: String,
) : () -> Single<CachedJsonStorage.RefreshResult<BringProductRecommendationsModelResponse>> {

	override fun invoke(): Single<CachedJsonStorage.RefreshResult<BringProductRecommendationsModelResponse>> {
		// mapNetworkResponse gets an identity mapper and an empty response; the Retrofit Single is
		// cold, so no request goes out until subscription.
		return store.service
			.getProductRecommendations(userUuid)
			.mapNetworkResponse({ this }, BringProductRecommendationsModelResponse())
			.map(NetworkResultToRefreshResult)
	}
}
