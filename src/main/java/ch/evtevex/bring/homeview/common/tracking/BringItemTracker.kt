package ch.evtevex.bring.homeview.common.tracking

import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductPlaceholder
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.homeview.common.mapper.BringItemContext

import javax.inject.Inject

/**
 * Sends sponsored-product impression triggers for item cells, picking the trigger name by where
 * the cell appears.
 */
internal class BringItemTracker @Inject constructor(
    private val sponsoredProductTrackingManager: BringSponsoredProductTrackingManager,
    private val listItemDetailManager: BringListItemDetailManager,
    private val discountsManager: BringDiscountsManager,
) {

    /**
     * Only ids present in the cached valid sponsored-product map fire a trigger; any other id is
     * ignored.
     */
    fun trackBringItemImpression(context: BringItemContext, itemId: String) {
        when (context) {
            // Search result cells share the browse trigger with the sponsored section cells.
            BringItemContext.SPECIALS_SECTION_SPONSORED_ITEM_CELL,
            BringItemContext.CATEGORY_SECTION_SPONSORED_ITEM_CELL,
            BringItemContext.RECIPE_SECTION_SPONSORED_ITEM_CELL,
            BringItemContext.SEARCH_SUGGESTION_SPONSORED_ITEM_CELL,
            BringItemContext.SEARCH_RESULT_CELL -> {

                val product = sponsoredProductTrackingManager.cachedValidSponsoredProductsByIdMap[itemId]
                if (product != null) {
                    // The placeholder fills only campaign, revenue, itemId and currency; every
                    // other slot is null. The same trigger name goes here and to
                    // getTrackingConfigurations, so keep both in step when renaming.
                    sponsoredProductTrackingManager.performTrigger(
                        itemId,
                        "Impression-SP-Browse",
                        BringSponsoredProductPlaceholder(
                            product.campaign, product.revenue, null, null, null, null, null, null,
                            itemId, null, null, product.currency
                        ).toTrackingReplacements(),
                        sponsoredProductTrackingManager.getTrackingConfigurations("Impression-SP-Browse", product, null),
                    )
                }
            }
            // Recommended cells report under their own trigger name, with the payload built as for
            // browse.
            BringItemContext.RECOMMENDED_SECTION_ITEM_CELL -> {
                val product = sponsoredProductTrackingManager.cachedValidSponsoredProductsByIdMap[itemId]
                if (product != null) {
                    sponsoredProductTrackingManager.performTrigger(
                        itemId,
                        "Impression-SP-Recommended",
                        BringSponsoredProductPlaceholder(
                            product.campaign, product.revenue, null, null, null, null, null, null,
                            itemId, null, null, product.currency
                        ).toTrackingReplacements(),
                        sponsoredProductTrackingManager.getTrackingConfigurations("Impression-SP-Recommended", product, null),
                    )
                }
            }
            // Same payload as browse, reported as "Impression-SP-PromotedSection".
            BringItemContext.PROMOTED_SECTION_ITEM_CELL -> {
                val product = sponsoredProductTrackingManager.cachedValidSponsoredProductsByIdMap[itemId]
                if (product != null) {
                    sponsoredProductTrackingManager.performTrigger(
                        itemId,
                        "Impression-SP-PromotedSection",
                        BringSponsoredProductPlaceholder(
                            product.campaign, product.revenue, null, null, null, null, null, null,
                            itemId, null, null, product.currency
                        ).toTrackingReplacements(),
                        sponsoredProductTrackingManager.getTrackingConfigurations("Impression-SP-PromotedSection", product, null),
                    )
                }
            }
            // Spotlight cells use "Impression-SP-SectionSpotlight" with the same payload as
            // browse.
            BringItemContext.SPECIALS_SECTION_SPOTLIGHT_ITEM_CELL -> {
                val product = sponsoredProductTrackingManager.cachedValidSponsoredProductsByIdMap[itemId]
                if (product != null) {
                    sponsoredProductTrackingManager.performTrigger(
                        itemId,
                        "Impression-SP-SectionSpotlight",
                        BringSponsoredProductPlaceholder(
                            product.campaign, product.revenue, null, null, null, null, null, null,
                            itemId, null, null, product.currency
                        ).toTrackingReplacements(),
                        sponsoredProductTrackingManager.getTrackingConfigurations("Impression-SP-SectionSpotlight", product, null),
                    )
                }
            }
            BringItemContext.PERSONAL_ITEM_CELL,
            BringItemContext.CATEGORY_SECTION_NORMAL_ITEM_CELL,
            BringItemContext.RECIPE_SECTION_NORMAL_ITEM_CELL,
            BringItemContext.SEARCH_SUGGESTION_ITEM_CELL,
            BringItemContext.ITEM_DETAIL_VIEW_CELL -> {
                // Impressions of these cells are not tracked
            }
        }
    }

}
