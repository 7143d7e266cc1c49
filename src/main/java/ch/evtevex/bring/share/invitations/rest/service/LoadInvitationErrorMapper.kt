/*
 * Fallback for the invitation-load Single. An IOException, the type OkHttp uses for connection and
 * I/O failures, becomes NETWORK_ERROR. Every other throwable, including parsing or mapping
 * exceptions, becomes GENERIC_ERROR, and neither result carries an invitation.
 */
package ch.evtevex.bring.share.invitations.rest.service

import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLoadInvitationResult
import io.reactivex.rxjava3.functions.Function
import java.io.IOException

class LoadInvitationErrorMapper : Function<Throwable, BringLoadInvitationResult> {
	@Throws(Exception::class)
	override fun apply(throwable: Throwable): BringLoadInvitationResult {
		return if (throwable is IOException) {
			BringLoadInvitationResult(BringLoadInvitationResult.InvitationState.NETWORK_ERROR)
		} else {
			BringLoadInvitationResult(BringLoadInvitationResult.InvitationState.GENERIC_ERROR)
		}
	}
}
