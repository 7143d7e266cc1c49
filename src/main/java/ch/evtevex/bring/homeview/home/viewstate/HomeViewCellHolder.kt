/*
 * Holds the home screen sections as read-only lists and nullable section holders, and leaves it to
 * each subclass's flatten to decide which sections appear and in what order. copy() uses the
 * current values as defaults and passes them to the abstract createInstance, so a copy keeps its
 * concrete subclass. bottomPadding and indexOfLastPurchase are computed once when each instance is
 * built.
 */
package ch.evtevex.bring.homeview.home.viewstate

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.home.cell.CatalogSectionCell
import ch.evtevex.bring.homeview.home.cell.PaddingCell
import ch.evtevex.bring.homeview.home.cell.SearchPaddingTopCell

sealed class HomeViewCellHolder(val message: List<BringRecyclerViewCell>,
                                val purchase: List<BringRecyclerViewCell>,
                                val recommendations: SectionHolder?,
                                val discount: BringRecyclerViewCell?,
                                val retailer: SectionHolder?,
                                val wallet: SectionHolder?,
                                val recently: SectionHolder?,
                                val promotedSections: List<SectionHolder>,
                                val catalogSections: List<CatalogSectionCell>,
                                val popularBrochures: SectionHolder?) {

    // With search padding at the top, pad the bottom so the list fills up to 14 rows together with the catalog sections
    val bottomPadding: List<PaddingCell> = if (purchase.contains(SearchPaddingTopCell)) {
        (0 until 14 - catalogSections.size).map { PaddingCell }
    } else {
        // Without SearchPaddingTopCell in purchase, one padding row is used. In the other branch,
        // 3 catalog sections give 11 padding cells, and 14 or more give an empty range and so no
        // padding.
        listOf(PaddingCell)
    }

    /**
     * This is the index of the last purchase cell in a list where message cells come first: 2
     * messages and 3 purchases give 4. With both lists empty, it is -1.
     */
    val indexOfLastPurchase: Int = purchase.size + message.size - 1

    abstract fun flatten(): List<BringRecyclerViewCell>

    /**
     * Callers name only the fields that change; the subclass decides through createInstance which
     * of them it keeps.
     */
    fun copy(message: List<BringRecyclerViewCell> = this.message,
             purchase: List<BringRecyclerViewCell> = this.purchase,
             recommendations: SectionHolder? = this.recommendations,
             discount: BringRecyclerViewCell? = this.discount,
             retailer: SectionHolder? = this.retailer,
             wallet: SectionHolder? = this.wallet,
             recently: SectionHolder? = this.recently,
             promotedSections: List<SectionHolder> = this.promotedSections,
             catalogSections: List<CatalogSectionCell> = this.catalogSections,
             popularBrochures: SectionHolder? = this.popularBrochures): HomeViewCellHolder {
        return this.createInstance(message,
                                   purchase,
                                   recommendations,
                                   discount,
                                   retailer,
                                   wallet,
                                   recently,
                                   promotedSections,
                                   catalogSections,
                                   popularBrochures)
    }

    /**
     * Each subclass returns a new instance of its own type here and may drop fields it never
     * shows.
     */
    abstract fun createInstance(message: List<BringRecyclerViewCell>,
                                purchase: List<BringRecyclerViewCell>,
                                recommendations: SectionHolder?,
                                discount: BringRecyclerViewCell?,
                                retailer: SectionHolder?,
                                wallet: SectionHolder?,
                                recently: SectionHolder?,
                                promotedSections: List<SectionHolder>,
                                catalogSections: List<CatalogSectionCell>,
                                popularBrochures: SectionHolder?): HomeViewCellHolder

}
