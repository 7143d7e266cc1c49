package ch.evtevex.bring.onboarding.invitations.rest.service

import ch.evtevex.bring.onboarding.invitations.rest.retrofit.response.BringInvitationLinkResponse

/**
 * Keeps only the link field; the rest of the response is dropped.
 */
internal object InvitationLinkResponseToLink : (BringInvitationLinkResponse) -> String {
    override fun invoke(response: BringInvitationLinkResponse): String = response.link
}
