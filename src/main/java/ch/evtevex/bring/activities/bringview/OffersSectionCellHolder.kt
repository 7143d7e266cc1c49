/*
 * Groups the cells of the offers section and flattens them into this order: header, category,
 * feedback, then footer.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class OffersSectionCellHolder(
    private val sectionCell: BringViewSectionCell<BringViewOffersSectionState>,
    private val categoryCell: BringViewOffersCategoryCell? = null,
    private val feedbackCell: BringViewFeatureFeedbackCell<*>? = null,
    private val footer: BringViewSectionFooterCell<BringViewOffersSectionState>? = null,
) {

    fun flatten(): List<BringRecyclerViewCell> {
        // Only the section cell is required and absent optional cells are skipped, so a holder
        // with just a section cell yields a one-cell list.
        return listOfNotNull(
            sectionCell,
            categoryCell,
            feedbackCell,
            footer
        )
    }
}
