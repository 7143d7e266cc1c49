/*
 * Holds a Moshi-parsed rectangle for a brochure discount, in which any edge value may be missing.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BrochureDiscountCoordinatesResponse(
    val top: Float?,
    val left: Float?,
    val width: Float?,
    val height: Float?,
)
