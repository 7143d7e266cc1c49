package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.listthemes.common.BringListTheme

data class ListChooserLocalLoadReducer(
        val userLists: ArrayList<BringUserListViewCell>,
        val listActivatorThemes: List<BringListTheme>,
        val currentListUuid: String?,
        val userEmail: String?,
        val skipDiffing: Boolean
) : BringMviReducer<BringListChooserViewState> {

    override fun reduce(previousState: BringListChooserViewState): BringListChooserViewState {
        // The edit mode comes from the previous state, so reloading keeps the current mode.
        val userListCells = userLists.mapUserListsViewCells(currentListUuid, userEmail, previousState.editMode)
        // This is -1 when no cell is marked as the current list.
        val initialPosition = userListCells.indexOfFirst { it.isCurrentList }

        // Null when there are no themes, so the activator row is left out rather than shown empty.
        val listActivatorCell: BringBasicHorizontalListCell? = listActivatorThemes
                .map { BringInlineListActivatorCell(it) }
                .takeIf { it.isNotEmpty() }
                ?.let { BringBasicHorizontalListCell("activators", it, BringListChooserViewType.INLINE_ACTIVATORS) }

        return previousState.copy(
                listCells = userListCells,
                listActivatorCell = listActivatorCell,
                initialPosition = initialPosition,
                newOrder = null // reset the order
        )
    }
}
