/*
 * Reads the stored recommendations JSON from the store's file cache, as a Callable for a reactive
 * chain.
 */
package ch.evtevex.bring.prediction.productrecommendations.store

import ch.evtevex.bring.prediction.productrecommendations.rest.BringProductRecommendationsModelResponse
import java.util.concurrent.Callable

class CachedProductRecommendationsLoader(
	private val store: BringLocalProductRecommendationsStore,
) : Callable<BringProductRecommendationsModelResponse> {

	/**
	 * The empty response is the default given to the cache; mapped, it yields no models.
	 */
	override fun call(): BringProductRecommendationsModelResponse = store.cachedJsonStorage.getCachedObjectOrDefault(
		"models/product-recommendations/",
		"product_recommendations.json",
		BringProductRecommendationsModelResponse(),
	)
}
