/*
 * Moves to ErrorCreatingUser, carrying over the previous state's anonymous flag, user and menu
 * items.
 */
package ch.evtevex.bring.activities.userprofile

class ErrorCreatingUserReducer : BringUserProfileStateReducer {

	override fun reduce(previousState: BringUserProfileViewState): BringUserProfileViewState {
		return BringUserProfileViewState.ErrorCreatingUser(previousState)
	}
}
