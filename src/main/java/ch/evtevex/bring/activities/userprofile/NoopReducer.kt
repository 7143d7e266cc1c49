/*
 * Returns a new UserProfileLoaded state built from the previous state, not the previous state
 * object itself.
 */
package ch.evtevex.bring.activities.userprofile

class NoopReducer : BringUserProfileStateReducer {
    override fun reduce(previousState: BringUserProfileViewState): BringUserProfileViewState {
        return BringUserProfileViewState.UserProfileLoaded(previousState)
    }
}
