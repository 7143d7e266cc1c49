/*
 * Builds the flat cell list of a catalog section in display order: header, lead, spotlight title,
 * spotlight row, an A-to-Z title, the item cells, then a padding cell.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.homeview.common.mapper.BringItemHorizontalListCell
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell

data class CatalogSectionCellHolder(
        val headerCell: HeaderCell?,
        val spotlightTitleCell: TextCell?,
        val spotlightItemCells: BringItemHorizontalListCell?,
        val sectionLeadCell: SectionLeadCell?,

        val itemCells: List<BringViewItemCell>,

) {

    /**
     * filterNotNull drops the absent optional cells, so a section with no header or spotlight
     * still gets the A-to-Z title, its items and the padding; with no items the list still holds
     * the title and padding.
     */
    val cells: List<BringRecyclerViewCell> =
            sequenceOf(headerCell,
                    sectionLeadCell,
                    spotlightTitleCell,
                    spotlightItemCells,
                    TextResourceCell(BringSectionViewType.TITLE, R.string.SECTION_TITLE_A_TO_Z)
            ).plus(itemCells)
                    .plus(PADDING_CELL)
                    .filterNotNull()
                    .toList()

    companion object {
        // One shared instance is appended to every holder's list.
        val PADDING_CELL = BringStaticCell(BringSectionViewType.PADDING)
    }
}
