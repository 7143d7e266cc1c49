/*
 * Holds the feature entries, defaulting to an empty list when built without one.
 */
package ch.evtevex.bring.features.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringFeaturesResponse(
  val features: List<BringFeatureResponse> = emptyList()
)
