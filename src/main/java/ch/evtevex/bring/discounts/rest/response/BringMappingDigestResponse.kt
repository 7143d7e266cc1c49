/*
 * No generated Moshi adapter is requested here, and providerId, unlike count, has no default.
 */
package ch.evtevex.bring.discounts.rest.response

import androidx.annotation.Keep

@Keep
data class BringMappingDigestResponse(
    val count: Int? = null,
    val providerId: String?)
