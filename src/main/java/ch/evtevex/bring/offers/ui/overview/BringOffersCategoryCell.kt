/*
 * Wraps a brochure category and its sub cells as a list cell of view type 1. Two cells are the
 * same item when their category ids match. They have the same content when the loading flag and
 * brochures list are equal; title and sub cells are not compared.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.offers.model.BringBrochureCategory
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

open class BringOffersCategoryCell(
    val cellItem: BringBrochureCategory,
    val subCells: List<BringRecyclerViewCell>
) : BringRecyclerViewCell {
    override val viewType: Int
        get() = 1

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringOffersCategoryCell && cellItem.id == other.cellItem.id
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringOffersCategoryCell && (cellItem.loading == other.cellItem.loading && cellItem.brochures == other.cellItem.brochures)
    }

    override fun toString(): String {
        return "BringOffersCategory_ " + cellItem.title
    }
}
