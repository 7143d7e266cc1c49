/*
 * Holds a user's location from a REST response; every field, coordinates and accuracy radius
 * included, is a nullable string.
 */
package ch.evtevex.bring.location.rest.response

import androidx.annotation.Keep

@Keep
data class BringUserLocationResponse(
        val accuracyRadius: String?,
        val cityName: String?,
        val countryIsoCode: String?,
        val latitude: String?,
        val longitude: String?,
        val postalCode: String?,
        val source: String?,
        val userUuid: String?)
