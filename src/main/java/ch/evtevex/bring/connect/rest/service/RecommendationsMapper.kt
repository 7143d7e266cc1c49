/*
 * Holds a currency fixed at construction and turns a recommendations response into
 * BringConnectRecommendations via mapRecommendations, wrapping the result with Optional.of.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectRecommendations
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectRecommendationsResponse
import ch.evtevex.bring.utils.extensions.Optional

private class RecommendationsMapper(private val currency: String) : Function1<BringConnectRecommendationsResponse, Optional<BringConnectRecommendations>> {
	override fun invoke(it: BringConnectRecommendationsResponse): Optional<BringConnectRecommendations> =
		Optional.of(mapRecommendations(it, currency))
}
