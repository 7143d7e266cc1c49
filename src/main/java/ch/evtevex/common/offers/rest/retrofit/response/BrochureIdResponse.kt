/*
 * Wraps one brochure id; Moshi's generated adapter throws if brochureId is missing or null.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BrochureIdResponse(
    val brochureId: String
)
