/*
 * Produces a NewUserCreatedNoInvitations state from the previous state and adds no other input of
 * its own.
 */
package ch.evtevex.bring.activities.userprofile

class NewUserCreatedNoInvitationsReducer : BringUserProfileStateReducer {
    override fun reduce(previousState: BringUserProfileViewState): BringUserProfileViewState {
        return BringUserProfileViewState.NewUserCreatedNoInvitations(previousState)
    }
}
