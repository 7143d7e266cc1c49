/*
 * Holds each item's suggested specifications; Moshi's generated adapter falls back to the empty
 * list when the model field is absent.
 */
package ch.evtevex.bring.prediction.specification.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringSuggestedSpecificationsModel(
    val model: List<SuggestedSpecificationItem> = emptyList(),
)
