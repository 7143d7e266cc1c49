/*
 * Postal code and country pair sent as the zip-code override.
 */
package ch.evtevex.bring.location.rest.retrofit.request

import androidx.annotation.Keep

@Keep
data class PostalOverride(

    val postalCode: String?,
    val country: String?
)
