/*
 * Pairs a sponsored item with an integer position or distance, and records whether it matched
 * through keywords or through a linked item id.
 */
package ch.evtevex.bring.ad.sponsoredproduct

import ch.evtevex.bring.core.listcontent.model.BringItem

data class BringSponsoredProductEnrichment(
	val sponsoredBringItem: BringItem,
	val sponsoredPositionOrDistance: Int,
	val enrichmentType: EnrichmentType,
) {

	sealed class EnrichmentType {

		data class Keywords(
			val matchingKeywords: List<String>,
		) : EnrichmentType()

		data class ItemLinking(
			val matchingItemId: String,
		) : EnrichmentType()

	}

}
