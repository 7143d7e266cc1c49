/*
 * Classifies an invitation lookup response into a BringLoadInvitationResult. Only a 2xx with a
 * PENDING invitation yields SUCCESSFUL with the invitation attached. Every non-2xx status becomes
 * GENERIC_ERROR.
 */
package ch.evtevex.bring.share.invitations.rest.service

import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.share.invitations.model.BringInvitationStatus
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLoadInvitationResult
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

object TransformInvitationResponseMapper : Function<Response<BringInvitation>, BringLoadInvitationResult> {
	override fun apply(response: Response<BringInvitation>): BringLoadInvitationResult {
		val rawResponse = response.raw()
		val body = response.body()
		return if (rawResponse.isSuccessful) {
			// A 204 is checked first and means no invitation exists.
			if (response.raw().code == 204) {
				BringLoadInvitationResult(BringLoadInvitationResult.InvitationState.NO_INVITATION)
			} else if (body?.state == BringInvitationStatus.PENDING) {
				BringLoadInvitationResult(BringLoadInvitationResult.InvitationState.SUCCESSFUL, body)
			} else {
				BringLoadInvitationResult(BringLoadInvitationResult.InvitationState.NO_INVITATION)
			}
		} else {
			BringLoadInvitationResult(BringLoadInvitationResult.InvitationState.GENERIC_ERROR)
		}
	}
}
