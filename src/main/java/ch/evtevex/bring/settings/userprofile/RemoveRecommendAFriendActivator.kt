/*
 * A stateless reducer that builds a new view state without any RECOMMEND_A_FRIEND activator cell.
 * Other cells keep their order, and menu item cells and greeting pass through unchanged.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.mvi.BringMviReducer

object RemoveRecommendAFriendActivator : BringMviReducer<BringProfilePictureViewState> {
	override fun reduce(previousState: BringProfilePictureViewState): BringProfilePictureViewState {
		return BringProfilePictureViewState(
			previousState.cells.mapNotNull {
				if (it is ActivatorMessageCell && it.id == ActivatorMessageCell.Type.RECOMMEND_A_FRIEND) null else it
			},
			previousState.menuItemCells,
			previousState.userGreeting
		)
	}
}
