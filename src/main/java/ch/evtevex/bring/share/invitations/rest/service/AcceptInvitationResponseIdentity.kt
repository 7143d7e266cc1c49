/*
 * Identity mapping that returns the accept-invitation response unchanged, usable wherever a Kotlin
 * function from that type to itself is expected.
 */
package ch.evtevex.bring.share.invitations.rest.service

import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringAcceptInvitationResponse

class AcceptInvitationResponseIdentity() : Function1<BringAcceptInvitationResponse, BringAcceptInvitationResponse> {
	override fun invoke(it: BringAcceptInvitationResponse): BringAcceptInvitationResponse = it
}
