/*
 * Pairs a nullable section title with its items; both default when omitted.
 */
package ch.evtevex.bring.core.listcontent.model

data class BringRecommendedSectionInSearch(val sectionTitle: String? = null, val bringItems: List<BringItem> = emptyList())
