/*
 * Groups the cells of one home section and flattens them into display order, with the section cell
 * first and the footer last.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class SectionCellHolder(
    private val sectionCell: BringRecyclerViewCell,
    private val leadCell: BringViewSectionLeadInsideCell? = null,
    private val recentlyButtonsCell: BringViewRecentlyButtonsCell? = null,
    private val emptyCell: BringViewEmptySectionCell? = null,
    private val items: List<BringRecyclerViewCell>? = null,
    private val footer: BringViewSectionFooterCell<BringViewSectionState>? = null,
) {

    fun flatten(): List<BringRecyclerViewCell> {
        // Absent optional cells and a null item list add nothing, so a section cell, two items and
        // a footer flatten to four cells.
        return listOfNotNull(
            sectionCell,
            leadCell,
            recentlyButtonsCell,
            emptyCell
        ) +
            (items ?: emptyList()) +
            listOfNotNull(footer)
    }
}
