/*
 * Puts the recently section's buttons cell into drag-select mode at the given position, then
 * rebuilds the section and the cells holder around the changed cell.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.homeview.home.cell.RecentlyButtonsCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState

class EnterDragSelectRecentlyReducer(val dragSelectingPosition: Int) : BringMviReducer<BringHomeViewState> {

    override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
        val state = previousState
        val cellsHolder = state.cellsHolder
        val recentlySection = cellsHolder.recently
        val datesCell = recentlySection?.inBetweenCell
        // If the recently section is absent or its in-between cell is some other type, the state
        // is returned unchanged.
        return if (datesCell is RecentlyButtonsCell) {
            val newDatesCell = datesCell.copy(
                dragSelecting = true,
                dragSelectingPosition = dragSelectingPosition
            )
            val newRecentlySection = recentlySection?.copy(inBetweenCell = newDatesCell)
            val newCellsHolder = cellsHolder.copy(recently = newRecentlySection)
            state.copy(cellsHolder = newCellsHolder)
        } else {
            state
        }
    }
}
