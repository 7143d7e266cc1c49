/*
 * Holds the BrochureResponse items found under the JSON key offers; the whole list may be null.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BrochureListResponse(
    val offers: List<BrochureResponse>?
)
