/*
 * Groups the cells of the suggestions section so they can be handed on as one ordered list.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class SuggestionsCellHolder(val sectionCell: BringRecyclerViewCell<out Any>,
                                 val emptyStateCell: BringViewNothingSuggestedCell? = null,
                                 val categoryCell: BringBasicHorizontalListCell? = null,
                                 val footer: BringViewSectionFooterCell<BringViewSuggestionsSectionState>? = null) {

    /**
     * The order is header, empty state, category row, footer, and null cells are dropped;
     * sectionCell is non-null, so it is always the first entry.
     */
    fun flatten(): List<BringRecyclerViewCell<out Any>> {
        return listOfNotNull(
            sectionCell,
            emptyStateCell,
            categoryCell,
            footer)
    }
}
