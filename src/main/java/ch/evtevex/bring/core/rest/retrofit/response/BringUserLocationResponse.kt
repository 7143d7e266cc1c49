/*
 * Holds a user's location as read from a server response; every field is nullable and defaults to
 * null.
 */
package ch.evtevex.bring.core.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringUserLocationResponse(
		val accuracyRadius: Int? = null,
		val cityName: String? = null,
		val countryIsoCode: String? = null,
		val latitude: Double? = null,
		val longitude: Double? = null,
		val postalCode: String? = null,
		val source: String? = null,
		val userUuid: String? = null
)
