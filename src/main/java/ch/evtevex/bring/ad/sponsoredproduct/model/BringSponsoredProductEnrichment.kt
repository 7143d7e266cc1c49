/*
 * Holds one sponsored item together with its sponsoredPositionOrDistance value and a tag that
 * records which kind of match produced it.
 */
package ch.evtevex.bring.ad.sponsoredproduct.model

import ch.evtevex.bring.core.listcontent.model.BringItem

data class BringSponsoredProductEnrichment(
    val sponsoredBringItem: BringItem,
    val sponsoredPositionOrDistance: Int,
    val enrichmentType: EnrichmentType,
) {
    /**
     * The subclasses are exclusive: an enrichment carries either a single matched item id or a
     * list of matched keywords.
     */
    sealed class EnrichmentType {
        data class ItemLinking(val matchingItemId: String) : EnrichmentType()
        data class Keywords(val matchingKeywords: List<String>) : EnrichmentType()
    }
}
