/*
 * Pairs an item id with its non-null set of specifications; being a set, it keeps no duplicate
 * specification strings.
 */
package ch.evtevex.bring.prediction.specification.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SuggestedSpecificationItem(
    val itemId: String,
    val specifications: Set<String>,
)
