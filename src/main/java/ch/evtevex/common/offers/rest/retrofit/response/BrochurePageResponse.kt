/*
 * Holds one brochure page parsed by Moshi's generated adapter; every field is nullable, so a JSON
 * null is accepted.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BrochurePageResponse(
    val number: Int?,
    val linkouts: List<BrochureLinkoutResponse>?,
    val image: BrochureImageResponse?,
    val discounts: List<BrochureDiscountResponse>?
)
