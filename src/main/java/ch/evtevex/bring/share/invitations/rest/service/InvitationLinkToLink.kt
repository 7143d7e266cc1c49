/*
 * Extracts the shareable link string from a create-invitation-link response, as a Kotlin function
 * type.
 */
package ch.evtevex.bring.share.invitations.rest.service

import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringInvitationLinkResponse

class InvitationLinkToLink : Function1<BringInvitationLinkResponse, String> {
	override fun invoke(it: BringInvitationLinkResponse): String = it.link
}
