/*
 * Turns freshly loaded lists and recommended themes into the next chooser state. User lists become
 * row cells, built with the previous edit mode, and the themes become one horizontal activator
 * cell. Edit mode and the loading flag carry over unchanged from the previous state.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserInteractor.ListChooserList
import ch.evtevex.bring.listthemes.common.BringListTheme

data class ListChooserLocalLoadReducer(
        val lists: ArrayList<ListChooserList>,
        val recommendedProducts: List<BringListTheme>,
        val myListUuid: String?,
        val myUserUuid: String?,
        val isReorderable: Boolean
) : BringMviReducer<BringListChooserViewState> {

    override fun reduce(previousState: BringListChooserViewState): BringListChooserViewState {
        val userListCells = mapUserListsViewCells(lists, myListUuid, myUserUuid, previousState.editMode)
        // indexOfFirst gives -1 when no cell is marked current.
        val initialPosition = userListCells.indexOfFirst { it.isCurrentList }

        // With no recommended themes, the activator cell is null rather than an empty horizontal
        // row.
        val listActivatorCell: BringBasicHorizontalListCell? = recommendedProducts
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
