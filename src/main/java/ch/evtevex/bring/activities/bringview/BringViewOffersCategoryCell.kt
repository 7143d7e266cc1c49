/*
 * Reuses the offers category cell for a brochure category and its cells, and overrides only the
 * view type, setting it to 11. As a data class, its equality compares both constructor values.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.offers.model.BringBrochureCategory
import ch.evtevex.bring.offers.ui.overview.BringOffersCategoryCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class BringViewOffersCategoryCell(
        private val brochureCategory: BringBrochureCategory,
        private val brochureCells: List<BringRecyclerViewCell>,
) : BringOffersCategoryCell(brochureCategory, brochureCells) {
    override val viewType: Int = 11
}
