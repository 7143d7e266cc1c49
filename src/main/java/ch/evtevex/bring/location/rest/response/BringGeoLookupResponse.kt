/*
 * Moshi generates this response's JSON adapter; requestIp is the only required field, missing text
 * fields become empty strings and missing numbers or source become null.
 */
package ch.evtevex.bring.location.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringGeoLookupResponse(
        val requestIp: String,
        val countryIsoCode: String = "",
        val countryName: String = "",
        val cityName: String = "",
        val postalCode: String = "",
        val latitude: Double? = null,
        val longitude: Double? = null,
        val accuracyRadius: Double? = null,
        val source : String? = null
)
