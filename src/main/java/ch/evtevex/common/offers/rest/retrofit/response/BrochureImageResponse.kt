/*
 * Holds an image URL with its width and height from JSON; any field may be null.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BrochureImageResponse(
    val imageUrl: String?,
    val width: Int?,
    val height: Int?
)
