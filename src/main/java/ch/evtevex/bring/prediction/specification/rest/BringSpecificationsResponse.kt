/*
 * Mirrors the raw JSON of a specifications reply, where both the model list and each item's
 * specification set may be null, so readers must default or filter them.
 */
package ch.evtevex.bring.prediction.specification.rest

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringSpecificationsResponse(
    val model: List<SuggestedSpecificationItem>?,
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class SuggestedSpecificationItem(
        val itemId: String,
        val specifications: Set<String>?,
    )
}
