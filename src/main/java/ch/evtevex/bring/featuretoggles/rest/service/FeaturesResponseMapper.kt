/*
 * Maps the features response to BringFeature models, one per entry and in the same order.
 * BringFeatureService passes it to mapNetworkResponse when loading a user's features.
 */
package ch.evtevex.bring.featuretoggles.rest.service

import ch.evtevex.bring.featuretoggles.model.BringFeature
import ch.evtevex.bring.featuretoggles.rest.retrofit.response.BringFeaturesResponse
import ch.evtevex.bring.utils.parseToLocalDate

import org.joda.time.LocalDateTime

internal class FeaturesResponseMapper : (BringFeaturesResponse) -> List<BringFeature> {

	/**
	 * Each fallback reads the clock separately, so entries in one response can get slightly
	 * different times.
	 */
	override fun invoke(response: BringFeaturesResponse): List<BringFeature> = response.features
		.map { featureResponse ->
			BringFeature(
				featureResponse.featureId,
				featureResponse.userUuid,
				// a missing or unparsable expiry falls back to now
				parseToLocalDate(featureResponse.expiry) ?: LocalDateTime.now(),
				parseToLocalDate(featureResponse.softExpiry)
			)
		}
}
