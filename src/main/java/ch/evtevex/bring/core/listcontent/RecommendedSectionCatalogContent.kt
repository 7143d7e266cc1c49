/*
 * Pairs a section name with an ordered list of item ids, compared by value as a Kotlin data class.
 */
package ch.evtevex.bring.core.listcontent

data class RecommendedSectionCatalogContent(
    val name: String,
    val itemIds: List<String>
)
