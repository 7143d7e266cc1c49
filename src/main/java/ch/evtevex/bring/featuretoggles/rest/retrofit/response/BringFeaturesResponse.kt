/*
 * Wraps the feature entries that the user features endpoint returns.
 */
package ch.evtevex.bring.featuretoggles.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringFeaturesResponse(

	val features: List<BringFeatureResponse> = listOf(),
)
