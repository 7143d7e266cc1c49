/*
 * Data holder that Moshi's generated adapter fills from a JSON object; all eight properties are
 * nullable and default to null when their key is absent.
 */
package ch.evtevex.bring.core.user.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringUserLocationResponse(
    val accuracyRadius: Double? = null,
    val cityName: String? = null,
    val countryIsoCode: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val postalCode: String? = null,
    val source: String? = null,
    val userUuid: String? = null,
)
