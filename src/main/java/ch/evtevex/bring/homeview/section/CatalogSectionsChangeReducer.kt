/*
 * Shared reduce step for catalog sections: a subclass supplies the item mapper, the section is
 * looked up in the list content, and its regular items and spotlight row are remapped. A new state
 * comes back with the new mapper and a rebuilt cell holder, while the header, lead and spotlight
 * title cells carry over from the previous state.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.common.BringHomeViewMode
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.utils.extensions.nullIfBlank

abstract class CatalogSectionsChangeReducer(val listContent: BringListContent) : BringMviReducer<BringCatalogSectionViewState> {


    override fun reduce(previousState: BringCatalogSectionViewState): BringCatalogSectionViewState {
        // A blank section id returns the previous state unchanged before any mapper is built.
        val sectionId = previousState.sectionId.nullIfBlank() ?: return previousState
        val itemCellMapper = getItemMapper(previousState)


        // A non-blank id that the list content does not contain throws instead of returning a
        // state.
        val section = listContent.getSectionById(sectionId) ?: throw SectionNotInListContent

        // spotlight items are shown in their own row, so leave them out of the regular cells
        val normalItemsToShow = section.itemsSorted - section.spotlightItems.toSet()
        // Uses the state's column count, so tile mode maps with columnCountInTilesMode and the
        // other view types with 1.
        val itemCells = itemCellMapper
                .mapItemsForContext(normalItemsToShow, previousState.columnCount, BringItemContext.CATALOG, previousState.bringViewItemType, null, BringHomeViewMode.Browse)


        val catSectionCellHolder = previousState.catalogCellHolder;

        // The copied state recomputes cells from this new holder.
        return previousState.copy(itemCellMapper = itemCellMapper,
                catalogCellHolder = CatalogSectionCellHolder(
                        headerCell = catSectionCellHolder.headerCell,
                        sectionLeadCell = catSectionCellHolder.sectionLeadCell,
                        spotlightTitleCell = catSectionCellHolder.spotlightTitleCell,
                        spotlightItemCells = mapSpotlightCells(section, itemCellMapper, previousState.columnCount),

                        itemCells = itemCells))
    }

    /**
     * Called once per reduce, after the blank id check; the returned mapper maps both item groups
     * and is stored in the new state.
     */
    abstract fun getItemMapper(previousState: BringCatalogSectionViewState): BringItemCellMapper
}
