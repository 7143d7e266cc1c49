/*
 * Rebuilds the list chooser's cells from the supplied user lists, keeping the previous edit mode;
 * every other state field is copied unchanged.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserInteractor.ListChooserList
import ch.evtevex.bring.utils.BringTicToc

data class ListChooserRefreshReducer(
	val userLists: ArrayList<ListChooserList>,
	val userEmail: String?,
	val currentListUuid: String?,
) : BringMviReducer<BringListChooserViewState> {

	override fun reduce(previousState: BringListChooserViewState): BringListChooserViewState {
		// The timer starts just before the cell mapping and is closed by toc() right after it, so
		// it brackets only the mapping.
		val ticToc = BringTicToc(System.currentTimeMillis(), this, "")
		val viewCellList = mapUserListsViewCells(
			userLists = userLists,
			selectedListUuid = currentListUuid,
			currentUserName = userEmail,
			editMode = previousState.editMode
		)
		ticToc.toc()

		return previousState.copy(
			listCells = viewCellList
		)
	}
}
