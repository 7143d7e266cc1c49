/*
 * Builds the reduced cell list for the empty state, keeping only purchase cells, wallet, recently
 * used and catalog sections and fixing every other section to empty or null. copy() in the base
 * class returns through createInstance here, so the copy stays an empty-state holder.
 */
package ch.evtevex.bring.homeview.home.viewstate

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.home.cell.CatalogSectionCell
import ch.evtevex.bring.homeview.home.cell.SwissmadeCell

internal class EmptyStateMainViewCellHolder(purchase: List<BringRecyclerViewCell>,
                                            wallet: SectionHolder?,
                                            recently: SectionHolder?,
                                            catalogSections: List<CatalogSectionCell>) : HomeViewCellHolder(emptyList(), purchase, null,
                                                                                                            null, null, wallet, recently, emptyList(),
                                                                                                            catalogSections, null) {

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
        // Any message, recommendations, discount, retailer, promoted sections or popular brochures
        // passed in are dropped, so copy() calls that set them have no effect here.
        return EmptyStateMainViewCellHolder(purchase, wallet, recently, catalogSections)
    }

    override fun flatten(): List<BringRecyclerViewCell> {
        return sequence {
            yieldAll(purchase)
            yieldAll(wallet?.cells ?: emptyList())
            yieldAll(recently?.cells ?: emptyList())
            yieldAll(catalogSections)
            // SwissmadeCell appears only with at least one catalog section; with none, recently
            // used cells go straight to padding.
            if (catalogSections.isNotEmpty()) {
                yield(SwissmadeCell)
            }
            yieldAll(bottomPadding)
        }.toList()
    }

}
