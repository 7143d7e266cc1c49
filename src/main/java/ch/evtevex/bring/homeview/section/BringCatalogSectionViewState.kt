/*
 * Holds the render state of one catalog section; reducers produce new instances through copy,
 * which reruns the constructor and so rebuilds the derived cell list and column count.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.listthemes.common.BringListTheme

data class BringCatalogSectionViewState(
        val currentTheme: BringListTheme?,
        val sectionId: String,
        val sectionName: String,
        val itemCellMapper: BringItemCellMapper,
        val columnCountInTilesMode: Int,

        val bringViewItemType: BringSectionViewType,
        val catalogCellHolder: CatalogSectionCellHolder,
) {


    val cells: List<BringRecyclerViewCell> = catalogCellHolder.cells
    /**
     * Only the tile view type uses the configured count; for example list type with
     * columnCountInTilesMode 4 still gives 1.
     */
    val columnCount = if (bringViewItemType != BringSectionViewType.BRING_ITEM_TILE) 1 else columnCountInTilesMode
}
