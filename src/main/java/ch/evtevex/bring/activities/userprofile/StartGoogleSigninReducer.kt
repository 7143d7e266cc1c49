/*
 * Maps the previous state to a StartGoogleSignin state built from it, with no other input.
 */
package ch.evtevex.bring.activities.userprofile

class StartGoogleSigninReducer : BringUserProfileStateReducer {
    override fun reduce(previousState: BringUserProfileViewState): BringUserProfileViewState {
        return BringUserProfileViewState.StartGoogleSignin(previousState)
    }
}
