/*
 * Builds the complete home cell list from all ten sections. flatten emits message, purchase,
 * discount, retailer, recommendations, wallet and recently used cells, then promoted, catalog and
 * popular brochure sections in an order picked by a flag, then SwissmadeCell and bottom padding.
 * copy() in the base class returns through createInstance here, so the copy stays a full holder.
 */
package ch.evtevex.bring.homeview.home.viewstate

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.home.cell.CatalogSectionCell
import ch.evtevex.bring.homeview.home.cell.SwissmadeCell

internal class FullHomeViewCellHolder(message: List<BringRecyclerViewCell>,
                                      purchase: List<BringRecyclerViewCell>,
                                      recommendations: SectionHolder?,
                                      discount: BringRecyclerViewCell?,
                                      retailer: SectionHolder?,
                                      wallet: SectionHolder?,
                                      recently: SectionHolder?,
                                      promotedSections: List<SectionHolder>,
                                      catalogSections: List<CatalogSectionCell>,
                                      popularBrochures: SectionHolder?) : HomeViewCellHolder(message, purchase, recommendations, discount, retailer, wallet, recently, promotedSections, catalogSections, popularBrochures) {

    override fun createInstance(message: List<BringRecyclerViewCell>,
                                purchase: List<BringRecyclerViewCell>,
                                recommendations: SectionHolder?,
                                discount: BringRecyclerViewCell?,
                                retailer: SectionHolder?,
                                wallet: SectionHolder?,
                                recently: SectionHolder?,
                                promotedSections: List<SectionHolder>,
                                catalogSections: List<CatalogSectionCell>,
                                popularBrochures: SectionHolder?): HomeViewCellHolder {
        return FullHomeViewCellHolder(message, purchase, recommendations, discount, retailer, wallet, recently, promotedSections, catalogSections, popularBrochures)
    }

    /**
     * This is set after construction and is not passed to createInstance, so any copy() returns a
     * holder with the flag back at false, and callers must set it again.
     */
    var shouldMoveBrochureCarouselBelowRecentlyUsedToggle: Boolean = false

    override fun flatten(): List<BringRecyclerViewCell> {
        return sequence {
            // Message cells must come before purchase cells, because indexOfLastPurchase in the
            // base class counts them first.
            yieldAll(message)
            yieldAll(purchase)
            discount?.let {
                yield(it)
            }
            yieldAll(retailer?.cells ?: emptyList())
            yieldAll(recommendations?.cells ?: emptyList())
            yieldAll(wallet?.cells ?: emptyList())
            yieldAll(recently?.cells ?: emptyList())
            // When set, popular brochures move from after the catalog sections to directly after
            // the recently used cells, ahead of promoted and catalog sections.
            if (shouldMoveBrochureCarouselBelowRecentlyUsedToggle) {
                yieldAll(popularBrochures?.cells ?: emptyList())
                yieldAll(promotedSections.flatMap(SectionHolder::cells))
                yieldAll(catalogSections)
            } else {
                yieldAll(promotedSections.flatMap(SectionHolder::cells))
                yieldAll(catalogSections)
                yieldAll(popularBrochures?.cells ?: emptyList())
            }
            // Unlike the empty state, SwissmadeCell is emitted here even when there are no catalog
            // sections.
            yield(SwissmadeCell)
            yieldAll(bottomPadding)
        }.filterNotNull().toList()
    }

}
