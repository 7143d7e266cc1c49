/*
 * Pairs a provider id with one discount, decoded from JSON by a Moshi-generated adapter.
 */
package ch.evtevex.bring.discounts.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringDiscountFetchResponse(
    val providerId: String,
    val discount: BringDiscountResponse
)
