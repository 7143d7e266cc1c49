/*
 * Sends an email invitation to the clicked member and shows the result toast. It then reloads the
 * list's invitations and builds the refreshed-state reducer.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import ch.evtevex.bring.base.model.BringInvitationSource

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class SendInvitationFlatMapper(
        private val interactor: ManageMembersInteractor,
        private val event: ManageMembersUserIntent.OnMemberClicked,
) : Function<ManageMembersUserIntent.OnMemberClicked, SingleSource<out ManageMembersReducer>> {

    /**
     * Uses the event given at construction and ignores value; in MemberClickedMapper both are the
     * same clicked intent.
     */
    override fun apply(value: ManageMembersUserIntent.OnMemberClicked): SingleSource<out ManageMembersReducer> {
        // The recipient set holds only the member's email, and the invitation is sent with the
        // list-members source.
        return interactor.invitationManager
                .sendInvitation(event.listUuid, setOf(event.member.email), BringInvitationSource.LIST_MEMBERS)
                .doOnSuccess(InviteUserResultConsumer(interactor, event))
                .flatMap(RefreshInvitationsLoader(interactor, event.listUuid))
                .map(InvitationsRefreshedMapper(interactor, event.listUuid))
    }
}
