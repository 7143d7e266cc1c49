/*
 * Describes a personalized search reply using Moshi-generated JSON types: an optional list of item
 * ids, each with a relevance given as text, plus an optional source string.
 */
package ch.evtevex.bring.search.common.rest

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringPersonalizedSearchResponse(
        val model: List<Model>?,
        val source: String?) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class Model(
            val itemId: String,
            val relevance: String
    )
}
