/*
 * Side-effect consumer that logs each accept-invitation-link response at debug level with its HTTP
 * status, whether or not it succeeded. It is built per call with the link UUID.
 */
package ch.evtevex.bring.share.invitations.rest.service

import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringAcceptInvitationResponse
import retrofit2.Response
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class AcceptLinkInvitationSuccessLogger(private val invitationLinkUuid: String) : Consumer<Response<BringAcceptInvitationResponse?>> {
	@Throws(Exception::class)
	override fun accept(response: Response<BringAcceptInvitationResponse?>) {
		// The interpolated value is the invitation link UUID given to the constructor, even though
		// the message says "list".
		Timber.d("Accepted invitation for list $invitationLinkUuid [${response.code()}]")
	}
}
