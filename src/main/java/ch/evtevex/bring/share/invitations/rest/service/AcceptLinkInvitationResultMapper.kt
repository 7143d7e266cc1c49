/*
 * Turns the HTTP response of accepting an invitation link into a BringLinkInvitationResult. Any
 * 2xx gives Success with the list UUID from the body, status 403 gives TooManyPeopleOnList, and
 * every other status gives GeneralErrorCode.
 */
package ch.evtevex.bring.share.invitations.rest.service

import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringAcceptInvitationResponse
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLinkInvitationResult
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

object AcceptLinkInvitationResultMapper : Function<Response<BringAcceptInvitationResponse?>, BringLinkInvitationResult> {
	@Throws(Exception::class)
	override fun apply(response: Response<BringAcceptInvitationResponse?>, ): BringLinkInvitationResult {
		return if (response.isSuccessful) {
			// The body is asserted non-null on success. A 2xx with a null body throws
			// NullPointerException here instead of producing a result.
			BringLinkInvitationResult.Success(response.body()!!.bringListUUID)
		} else if (response.code() == 403) {
			BringLinkInvitationResult.TooManyPeopleOnList
		} else {
			BringLinkInvitationResult.GeneralErrorCode
		}
	}
}
