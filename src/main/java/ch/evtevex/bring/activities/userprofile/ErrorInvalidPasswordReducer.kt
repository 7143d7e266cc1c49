/*
 * Moves to ErrorInvalidPassword, carrying over the previous anonymous flag, user and menu items.
 */
package ch.evtevex.bring.activities.userprofile

class ErrorInvalidPasswordReducer : BringUserProfileStateReducer {

	override fun reduce(previousState: BringUserProfileViewState): BringUserProfileViewState {
		return BringUserProfileViewState.ErrorInvalidPassword(previousState)
	}
}
