/*
 * Holds item keys mapped to sort ranks, serialized through a Moshi-generated adapter.
 */
package ch.evtevex.bring.search.common.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PersonalSearchModel(
        var itemKeySortMap: Map<String, Int> = mapOf()
)
