/*
 * Produces a NewUserCreatedWithInvitations state from the previous state and the invitation given
 * at construction, so each instance always yields the same invitation.
 */
package ch.evtevex.bring.activities.userprofile

import ch.evtevex.bring.lib.model.BringInvitation

class NewUserCreatedWithInvitationsReducer(private val bringInvitation: BringInvitation) : BringUserProfileStateReducer {
    override fun reduce(previousState: BringUserProfileViewState): BringUserProfileViewState {
        return BringUserProfileViewState.NewUserCreatedWithInvitations(bringInvitation, previousState)
    }
}
