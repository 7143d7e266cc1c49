/*
 * Shows or hides the recently section's edit buttons, as chosen by showButtons. Showing adds an
 * unselected Selectable marker to each item cell and installs a fresh RecentlyButtonsCell as the
 * section's in-between cell. Hiding strips every Selectable marker and removes the in-between
 * cell. Cells that are not BringViewItemCell pass through unchanged either way. With no recently
 * section in the state, the state is returned as is.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.common.mapper.BringItemCellEmbellishment
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.home.cell.RecentlyButtonsCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState

sealed class RecentlyEditButtonToggleReducer(
        private val showButtons: Boolean,
) : BringMviReducer<BringHomeViewState> {

    override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
        val recentlySectionHolder = previousState.cellsHolder.recently
                ?: return previousState

        val newRecentlySectionData = recentlySectionHolder.items.run {
            val newItems = map { cell ->
                when (cell) {
                    is BringViewItemCell -> cell.copy(
                            cellEmbellishments = cell.cellEmbellishments.run {
                                if (showButtons) {
                                    // Every item starts unselected, matching the empty selection
                                    // of the new buttons cell.
                                    this + BringItemCellEmbellishment.Selectable(false)
                                } else {
                                    filter { it !is BringItemCellEmbellishment.Selectable }
                                }
                            }
                    )
                    else -> cell
                }
            }

            // size is the count of the holder's items before mapping, including any cells that are
            // not item cells. A new buttons cell always starts with no selection,
            // dragSelectingPosition -1 and dragSelecting false.
            val buttonCell: BringRecyclerViewCell = RecentlyButtonsCell(
                    selectedItemUuids = setOf(),
                    totalRecentlyItems = size,
                    dragSelectingPosition = -1,
                    dragSelecting = false,
            )

            // The buttons cell is built in both branches but only used when showing.
            when (showButtons) {
                true -> {
                    recentlySectionHolder.copy(
                            items = newItems,
                            inBetweenCell = buttonCell,
                    )
                }
                false -> {
                    recentlySectionHolder.copy(
                            items = newItems,
                            inBetweenCell = null,
                    )
                }
            }
        }

        return previousState.copy(
                cellsHolder = previousState.cellsHolder.copy(
                        recently = newRecentlySectionData,
                )
        )
    }
}
