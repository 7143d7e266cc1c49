/*
 * Applies a new list style and purchase grouping to the home view state, rebuilding only what the
 * change affects. When the view type switches between list rows and tiles, the rendering config
 * takes both new values and the purchase cells are remapped. Every item cell in the recently,
 * recommendations and promoted sections is also retyped and given a fresh grid index. When only
 * the grouping differs, just the purchase cells and the config are updated. With neither change,
 * the input state is returned as is.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.model.BringPurchaseStyle
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.calculateIndexForGridRecycleView
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.home.cell.BringHomeViewType
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.SectionHolder

class UpdatePersonalisationSettingsReducer(
    val listStyle: BringListStyle,
    val groupedCategories: BringPurchaseStyle,
    val listContent: BringListContent,
    val isFirstAppRun: Boolean,
) : BringMviReducer<BringHomeViewState> {
    override fun reduce(input: BringHomeViewState): BringHomeViewState {
        // LIST is the only style that yields list rows; every other style maps to tiles.
        val viewType: BringHomeViewType = when (listStyle) {
            BringListStyle.LIST -> BringHomeViewType.BRING_ITEM_LIST
            else -> BringHomeViewType.BRING_ITEM_TILE
        }
        // Built from the incoming, unchanged state; both remapping branches pass their new
        // rendering config to it explicitly, so the mapper works with the updated settings.
        val bringHomeListContentCellMapper = BringHomeListContentCellMapper(
            input,
            input.itemCellMapper,
            listContent,
            isFirstAppRun,
        )
        val oldRenderingConfig = input.renderingConfig
        // The view type decides which branch runs: a type switch takes this branch, which also
        // applies the new grouping, while a grouping-only change takes the branch below.
        val newState: BringHomeViewState = if (viewType != oldRenderingConfig.viewItemType) {
            val newRenderingConfig = oldRenderingConfig.copy(
                viewItemType = viewType,
                purchaseStyle = groupedCategories,
            )
            // Tiles span the configured column count, list rows a single column
            val columnsForSpanSize = if (newRenderingConfig.viewItemType == BringHomeViewType.BRING_ITEM_TILE) {
                newRenderingConfig.columnCountInTilesMode
            } else {
                1
            }
            // Returns straight out of reduce instead of going through newState. Unlike the
            // grouping-only branch, this one also rewrites the other sections, because their item
            // cells store the view type and grid index.
            return input.copy(
                renderingConfig = newRenderingConfig,
                cellsHolder = input.cellsHolder.copy(
                    purchase = bringHomeListContentCellMapper.mapPurchase(renderingConfig = newRenderingConfig),
                    recently = updateSectionCellHolderWithViewType(input.cellsHolder.recently, viewType, columnsForSpanSize),
                    recommendations = updateSectionCellHolderWithViewType(input.cellsHolder.recommendations, viewType, columnsForSpanSize),
                    promotedSections = input.cellsHolder.promotedSections.mapNotNull { updateSectionCellHolderWithViewType(it, viewType, columnsForSpanSize) },
                ),
            )
        } else {
            // Same view type, so only the purchase style can differ; the other sections keep their
            // cells.
            if (groupedCategories != oldRenderingConfig.purchaseStyle) {
                val newRenderingConfig = oldRenderingConfig.copy(
                    purchaseStyle = groupedCategories,
                )
                input.copy(
                    cellsHolder = input.cellsHolder.copy(
                        purchase = bringHomeListContentCellMapper.mapPurchase(renderingConfig = newRenderingConfig),
                    ),
                    renderingConfig = newRenderingConfig,
                )
            } else {
                // Nothing changed, so the same state instance is handed back.
                input
            }
        }
        return newState
    }

    companion object {
        /**
         * A null holder returns null, so an absent optional section stays absent. Only
         * BringViewItemCell entries are retyped and re-indexed; any other cell in the section is
         * kept as is.
         */
        fun updateSectionCellHolderWithViewType(
            sectionHolder: SectionHolder?,
            itemViewType: BringHomeViewType,
            columnsForSpanSize: Int,
        ): SectionHolder? {
            if (sectionHolder == null) {
                return null
            }
            // Counts only the item cells, while the index given to the grid calculation is the
            // cell's position in the whole list. For example, one non-item cell followed by 4 item
            // cells gives a count of 4 and indices 1 to 4.
            val childItemCount: Int = sectionHolder.items.count { it is BringViewItemCell }
            return sectionHolder.copy(
                items = sectionHolder.items.mapIndexed { index, cell ->
                    if (cell is BringViewItemCell) {
                        return@mapIndexed cell.copy(
                            gridIndex = calculateIndexForGridRecycleView(index, childItemCount, columnsForSpanSize),
                            type = itemViewType,
                        )
                    }
                    // Non-item cells pass through unchanged and keep their position.
                    return@mapIndexed cell
                },
            )
        }
    }
}
