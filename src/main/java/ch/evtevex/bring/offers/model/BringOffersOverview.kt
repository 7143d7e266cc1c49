/*
 * Groups brochure categories with two Long-to-Long maps, previous and next, both empty by default.
 */
package ch.evtevex.bring.offers.model

data class BringOffersOverview(
    val brochureCategories: List<BringBrochureCategory>,
    val previousBrochureIdMap: Map<Long, Long> = emptyMap(),
    val nextBrochureIdMap: Map<Long, Long> = emptyMap()
)
