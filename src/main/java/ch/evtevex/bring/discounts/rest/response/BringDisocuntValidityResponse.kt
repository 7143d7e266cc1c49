/*
 * Holds expired and valid discount UUID lists from a Moshi-generated adapter; either is null when
 * missing.
 */
package ch.evtevex.bring.discounts.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringDisocuntValidityResponse(
    val expiredDiscountUuids: List<String>? = null,
    val validDiscountUuids: List<String>? = null)
