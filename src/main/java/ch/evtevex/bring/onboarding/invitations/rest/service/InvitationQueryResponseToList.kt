package ch.evtevex.bring.onboarding.invitations.rest.service

import ch.evtevex.bring.onboarding.invitations.model.BringInvitation
import ch.evtevex.bring.onboarding.invitations.rest.retrofit.response.InvitationQueryResponse

/**
 * A missing invitations field becomes an empty list, so callers never get null.
 */
internal object InvitationQueryResponseToList : (InvitationQueryResponse) -> List<BringInvitation> {
    override fun invoke(response: InvitationQueryResponse): List<BringInvitation> =
            response.invitations ?: emptyList()
}
