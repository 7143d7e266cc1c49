/*
 * Decides whether one sponsored product should be shown for the current search, and how.
 * Substitutional item linking is tried first. The search result ids are walked in order, and each
 * one is looked up among the product's linked items, either directly or through the mapped user
 * item id. A link only counts if the query is at least as long as its threshold. Keyword matching
 * is tried only when no link matches. In both cases the product's own item must be present in the
 * response, or the result is null.
 */
package ch.evtevex.bring.ad.sponsoredproduct

import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProductEnrichment
import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProductEnrichment.EnrichmentType.ItemLinking
import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProductEnrichment.EnrichmentType.Keywords
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.utils.extensions.normalize
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.MatchType

/**
 * Implements a function type so an instance can be passed straight to collection operators; each
 * instance is bound to one search.
 */
internal class SponsoredProductEnrichmentResolver(
    private val manager: BringSponsoredProductManager,
    private val itemIds: List<String>,
    private val normalizedQuery: String,
    private val complementarySponsoredProductItemMap: Map<String, String>,
    private val originalResponse: BringListContent,
    private val searchTerm: String,
) : (SponsoredProduct) -> BringSponsoredProductEnrichment? {
    override fun invoke(sponsoredProduct: SponsoredProduct): BringSponsoredProductEnrichment? {

        // Check for substitutional item linking
        val linkedItems = sponsoredProduct.substitutionalItemLinking?.items?.associateBy { it.itemId }.orEmpty()
        // The lazy sequence stops at the first hit. Example: ids [A, B], links {B: threshold 3},
        // query "milk" (length 4): A has no direct link and no mapped link, B matches because 4 >=
        // 3, so B's link wins.
        val substitutionalMatch = itemIds
            .asSequence()
            .map { itemId -> linkedItems[itemId]?.takeIf { normalizedQuery.length >= it.threshold } ?:
                    complementarySponsoredProductItemMap[itemId]
                        ?.let { linkedItems[it]?.takeIf { item -> normalizedQuery.length >= item.threshold } }
            }
            .firstOrNull { it != null }

        if (substitutionalMatch != null) {
            val enrichedSubstitutionalItem = originalResponse.getItemByItemId(sponsoredProduct.itemId)
            if (enrichedSubstitutionalItem != null) {
                return BringSponsoredProductEnrichment(
                    enrichedSubstitutionalItem,
                    substitutionalMatch.distance,
                    ItemLinking(substitutionalMatch.itemId)
                )
            }
            // A matched link whose product item is missing from the response ends the check;
            // keywords are not tried.
            return null
        }

        // Check for keywordConfig
        val keywords = sponsoredProduct.keywordConfig?.keywords?.filter {
            // Thresholds here are compared against the normalized query's length, just as for
            // links.
            normalizedQuery.length >= it.threshold
        }?.filter {
            // The search term is tested against the normalized keyword, ignoring case. Example:
            // with STARTS_WITH, "choc" matches the keyword "Chocolate"; with CONTAINS, "late"
            // matches it too.
            when (it.matchType) {
                MatchType.STARTS_WITH -> it.keyword.normalize().startsWith(searchTerm, true)
                MatchType.CONTAINS -> it.keyword.normalize().contains(searchTerm, true)
            }
        } ?: return null

        val enrichedItem = originalResponse.getItemByItemId(sponsoredProduct.itemId) ?: return null
        // An empty filtered list returns null here. Among several matches, the alphabetically
        // first lowercase keyword wins, e.g. "almond milk" over "Milk".
        val keywordMatch = keywords.minByOrNull { it.keyword.lowercase() } ?: return null

        // The keyword's own position is used as the enrichment position, where the linking case
        // uses the link's distance.
        val keywordsMatch = BringSponsoredProductEnrichment(
            enrichedItem,
            keywordMatch.position,
            Keywords(listOf(keywordMatch.keyword))
        )

        return keywordsMatch
    }
}
