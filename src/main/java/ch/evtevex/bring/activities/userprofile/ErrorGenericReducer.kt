/*
 * Moves to ErrorGeneric, keeping the previous state's anonymous flag, user and menu items.
 */
package ch.evtevex.bring.activities.userprofile

class ErrorGenericReducer : BringUserProfileStateReducer {

	override fun reduce(previousState: BringUserProfileViewState): BringUserProfileViewState {
		return BringUserProfileViewState.ErrorGeneric(previousState)
	}
}
