package ch.evtevex.bring.onboarding.invitations.rest.service

import ch.evtevex.bring.onboarding.invitations.rest.retrofit.response.AcceptInvitationResponse

/**
 * Passes the response through unchanged where a mapping function is expected.
 */
internal object AcceptInvitationResponseIdentity : (AcceptInvitationResponse) -> AcceptInvitationResponse {
    override fun invoke(response: AcceptInvitationResponse): AcceptInvitationResponse = response
}
