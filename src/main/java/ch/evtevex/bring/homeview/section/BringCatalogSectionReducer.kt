/*
 * Builds the horizontal spotlight row for a section by mapping its spotlight items at a reduced
 * column count.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.homeview.common.BringHomeViewMode
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.homeview.common.mapper.BringItemHorizontalListCell

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Returns null when the section yields no spotlight cells, so the row can be left out.
 */
internal fun mapSpotlightCells(
    section: BringSection,
    mapper: BringItemCellMapper,
    columnCount: Int,
): BringItemHorizontalListCell? {
    // spotlight rows use half of the regular column count, rounded up
    val spotlightColumnCount = ceil(columnCount / 2.0f).roundToInt()
    // For example, columnCount 4 gives 2 spotlight columns, 5 gives ceil(2.5) = 3, 1 gives 1, and
    // 0 gives 0.
    val cells = mapper.mapItemsForContext(
        section.spotlightItems,
        spotlightColumnCount,
        BringItemContext.SPOTLIGHT,
        BringSectionViewType.SPOTLIGHT,
        null,
        BringHomeViewMode.Browse,
    )
    if (cells.isNotEmpty()) {
        return BringItemHorizontalListCell(spotlightColumnCount, cells)
    }
    return null
}
