/*
 * Sends sponsored-product impression tracking for an item shown in a given screen context.
 * Catalog, pantry, search, the recommended and promoted sections, and spotlight each look up the
 * item id in the cached map of valid sponsored products. A miss produces no event. A hit fires the
 * trigger name for that context, with replacements built from the product's campaign, revenue and
 * currency plus the item id, and with the configurations for that same trigger. Purchase and
 * recently cells are never tracked.
 */
package ch.evtevex.bring.homeview.common.tracking

import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductPlaceholder
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.homeview.common.mapper.BringItemContext

import javax.inject.Inject

class BringItemTracker @Inject constructor(
    val sponsoredProductTrackingManager: BringSponsoredProductTrackingManager,
    val listItemDetailManager: BringListItemDetailManager,
    val discountsManager: BringDiscountsManager,
) {

    /**
     * Examples: SEARCH fires "Impression-SP-Browse", and SPOTLIGHT fires
     * "Impression-SP-SectionSpotlight". Each branch repeats the same steps and differs only in the
     * trigger name.
     */
    fun trackBringItemImpression(context: BringItemContext, itemId: String) {
        when (context) {
            BringItemContext.CATALOG,
            BringItemContext.PANTRY,
            BringItemContext.SEARCH -> {

                // Items missing from the cache are either not sponsored or not currently valid.
                // For them nothing happens and no error is raised.
                val product = sponsoredProductTrackingManager.cachedValidSponsoredProductsByIdMap[itemId]
                if (product != null) {
                    // The trigger name passed here must match the one given to
                    // getTrackingConfigurations. The placeholder fills only campaign, revenue,
                    // item id and currency, and every other position is null.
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
            // Uses the same lookup and placeholder as the browse contexts, reported under the
            // recommended trigger.
            BringItemContext.RECOMMENDED_SECTION -> {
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
            // Impressions in the promoted section go to their own trigger, so they are counted
            // apart from the browse views.
            BringItemContext.PROMOTED_SECTION -> {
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
            // Spotlight cells follow the same steps under the section spotlight trigger name.
            BringItemContext.SPOTLIGHT -> {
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
            BringItemContext.PURCHASE,
            BringItemContext.RECENTLY -> {
                // Impressions of these cells are not tracked
            }
        }
    }

}
