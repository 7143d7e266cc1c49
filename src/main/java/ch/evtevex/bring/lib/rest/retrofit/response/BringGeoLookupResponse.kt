/*
 * Carries location details returned for a request's IP address.
 */
package ch.evtevex.bring.lib.rest.retrofit.response

/**
 * Only requestIp is required; text fields default to empty and coordinates and radius to null.
 */
data class BringGeoLookupResponse(
	val requestIp: String,
	val countryIsoCode: String = "",
	val countryName: String = "",
	val cityName: String = "",
	val postalCode: String = "",
	val latitude: Double? = null,
	val longitude: Double? = null,
	val accuracyRadius: Int? = null,
)
