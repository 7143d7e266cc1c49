/*
 * Moves to ErrorNoNetwork, keeping the previous anonymous flag, user and menu items unchanged.
 */
package ch.evtevex.bring.activities.userprofile

class ErrorNoNetworkReducer : BringUserProfileStateReducer {

	override fun reduce(previousState: BringUserProfileViewState): BringUserProfileViewState {
		return BringUserProfileViewState.ErrorNoNetwork(previousState)
	}
}
