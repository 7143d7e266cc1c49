/*
 * Holds a map from item key to sort value, plus an optional source.
 */
package ch.evtevex.bring.core.itemsearch.model

data class PersonalSearchModel(var itemKeySortMap: Map<String, Int> = emptyMap(),
                               private val source: PersonalSearchModelSource? = null)
