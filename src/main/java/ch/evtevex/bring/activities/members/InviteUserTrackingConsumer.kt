/*
 * Records the invite click before anything is sent: one email-invitation click event and one
 * list-members event labelled Invite, whichever member was clicked.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import io.reactivex.rxjava3.functions.Consumer

class InviteUserTrackingConsumer(
        private val interactor: ManageMembersInteractor,
) : Consumer<ManageMembersUserIntent.OnMemberClicked> {

    override fun accept(value: ManageMembersUserIntent.OnMemberClicked) {
        interactor.invitationTrackingManager.trackEmailInvitationSendClicked("SendInviteSocial", true)
        interactor.userBehaviourTracker.trackShoppingListListMembersFriend("Invite")
    }
}
