/*
 * One feature entry from the backend, with both expiry values kept as raw, nullable strings.
 */
package ch.evtevex.bring.featuretoggles.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringFeatureResponse(

	val featureId: String,
	val userUuid: String,
	val expiry: String?,
	val softExpiry: String?,
)
