/*
 * Applies a list share status change by rebuilding the menu from the list status and the two
 * feature flags, and by storing the updated list and its users.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.model.BringCurrentUserList
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.menu.BringViewMenuBuilder

class ShareStatusChangedReducer(private val currentUserList: BringCurrentUserList,
	private val usersOnList: List<BringUser>,
	private val isLoyaltyCardsEnabled: Boolean,
	private val showListActivitystreamBadge: Boolean) : BringMviReducer<BringHomeViewState> {

	override fun reduce(previousState: BringHomeViewState): BringHomeViewState {

		val menuItems = BringViewMenuBuilder.buildBringViewMenu(currentUserList.status, isLoyaltyCardsEnabled, showListActivitystreamBadge)

		// If no current list is set, it stays null while the menu is still replaced.
		return previousState.copy(
			currentList = previousState.currentList?.copy(
				list = currentUserList,
				users = usersOnList
			),
			menuItems = menuItems
		)
	}
}
