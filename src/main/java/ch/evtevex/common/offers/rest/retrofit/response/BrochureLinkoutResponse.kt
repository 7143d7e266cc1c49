/*
 * Pairs a linkout URL with a box given by top, left, width and height floats; every field may be
 * null.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BrochureLinkoutResponse(
    val linkoutUrl: String?,
    val top: Float?,
    val left: Float?,
    val width: Float?,
    val height: Float?
)
