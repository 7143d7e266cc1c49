/*
 * Converts a cached or fetched response into the app's recommendations model and stores the result
 * on the store as a side effect of every apply.
 */
package ch.evtevex.bring.prediction.productrecommendations.store

import ch.evtevex.bring.prediction.productrecommendations.model.BringProductRecommendations
import ch.evtevex.bring.prediction.productrecommendations.rest.BringProductRecommendationsModelResponse
import io.reactivex.rxjava3.functions.Function

class MapToModelFunction(
	private val store: BringLocalProductRecommendationsStore,
) : Function<BringProductRecommendationsModelResponse, BringProductRecommendations> {

	override fun apply(productRecommendationsModelResponse: BringProductRecommendationsModelResponse): BringProductRecommendations {
		// Null itemIds or recommendations become empty; recommendations are ordered by descending
		// lift and deduplicated in that order, and models are ordered by descending itemIds size.
		// Example: A 1.2, B 3.0, A 0.5 gives {B, A}.
		return BringProductRecommendations(
			productRecommendationsModelResponse.model
				.map { remoteModel ->

					BringProductRecommendations.Model(
						remoteModel.itemIds.orEmpty(),
						remoteModel.recommendations.orEmpty()
							.sortedByDescending { recommendation -> recommendation.lift }
							.map { recommendation -> recommendation.itemId }
							.toSet(),
					)
				}
				.sortedByDescending { model -> model.itemIds.size },
		).also { productRecommendations ->
			store.cachedProductRecommendations = productRecommendations
		}
	}
}
