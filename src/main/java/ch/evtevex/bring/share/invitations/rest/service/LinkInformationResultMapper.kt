/*
 * Maps the response of an invitation link lookup to a BringLinkInvitationInformationResult,
 * logging at debug level on success and on general failure.
 */
package ch.evtevex.bring.share.invitations.rest.service

import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringLinkInformationResponse
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLinkInvitationInformationResult
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response
import timber.log.Timber

object LinkInformationResultMapper : Function<Response<BringLinkInformationResponse?>, BringLinkInvitationInformationResult> {
	@Throws(Exception::class)
	override fun apply(response: Response<BringLinkInformationResponse?>, ): BringLinkInvitationInformationResult {
		val body = response.body()
		// Success needs both a 2xx status and a non-null body. A 2xx without a body, for example
		// 204, falls through to the status checks and ends as GeneralErrorCode, because its code
		// is not 404.
		return if (response.isSuccessful && body != null) {
			Timber.d("Fetched invitation information")
			BringLinkInvitationInformationResult.Success(body)
		} else if (response.code() == 404) {
			BringLinkInvitationInformationResult.UserOrListNotFound
		} else {
			Timber.d("Could not fetch invitation information")
			BringLinkInvitationInformationResult.GeneralErrorCode
		}
	}
}
