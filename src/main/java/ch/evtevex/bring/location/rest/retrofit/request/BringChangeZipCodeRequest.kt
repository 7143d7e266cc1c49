/*
 * Request body for a zip-code change; BringLocationService fills only postalOverride.
 */
package ch.evtevex.bring.location.rest.retrofit.request

import androidx.annotation.Keep

@Keep
data class BringChangeZipCodeRequest(

    val postalOverride: PostalOverride? = null,
    val geoOverride: GeoOverride? = null
)
