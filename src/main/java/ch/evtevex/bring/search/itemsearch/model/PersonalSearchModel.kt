/*
 * Pairs an optional, private model source with item-key-to-integer sort values.
 */
package ch.evtevex.bring.search.itemsearch.model

data class PersonalSearchModel(private val source: PersonalSearchModelSource? = null, val itemKeySortMap: Map<String, Int> = emptyMap())
