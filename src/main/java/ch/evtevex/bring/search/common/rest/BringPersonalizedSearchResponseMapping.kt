/*
 * Turns a personalized search reply into a rank map. Entries are sorted by relevance, highest
 * first, and each trimmed item id is mapped to its position.
 */
package ch.evtevex.bring.search.common.rest

import ch.evtevex.bring.search.common.model.PersonalSearchModel

fun BringPersonalizedSearchResponse.toPersonalSearchModel() = PersonalSearchModel(this.model
        ?.mapNotNull {
            // Entries whose relevance does not parse are dropped, and a null model yields an empty
            // map. For example, relevances 0.2, 0.9 and "x" give ranks 1, 0 and nothing. When an
            // id appears twice, the later copy in sorted order wins.
            it.relevance.toDoubleOrNull()?.let { number ->
                it.itemId.trim() to number
            }
        }
        ?.sortedByDescending { it.second }
        ?.withIndex()
        ?.associate { it.value.first to it.index }
        ?: mapOf()
)
