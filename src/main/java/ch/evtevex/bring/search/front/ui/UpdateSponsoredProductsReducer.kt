/*
 * Recomputes the embellishments of search item rows with the given item mapper and stores that
 * mapper in the state.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.homeview.common.mapper.BringItemContext

class UpdateSponsoredProductsReducer(val itemMapper: BringItemCellMapper) : BringItemSearchReducer {
    override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState {
        // The order and count of cells stay the same; only SearchItemCell entries may be replaced.
        val updatedCells = previousState.cells.map { cell ->
            if (cell is SearchItemCell) {
                // Embellishments are derived from the cell's item for the search context.
                val updatedItemEmbellishments = itemMapper.getEmbellishmentsForBringItem(cell.item, BringItemContext.SEARCH)
                // An unchanged row keeps its original object, and only rows whose embellishments
                // differ get a new copy.
                if (updatedItemEmbellishments != cell.itemEmbellishments) {
                    cell.copy(itemEmbellishments = updatedItemEmbellishments)
                } else {
                    cell
                }
            } else {
                cell
            }
        }

        // The mapper is stored next to the cells, so the state holds the mapper these
        // embellishments came from.
        return previousState.copy(
            cells = updatedCells,
            itemMapper = itemMapper,
        )
    }
}
