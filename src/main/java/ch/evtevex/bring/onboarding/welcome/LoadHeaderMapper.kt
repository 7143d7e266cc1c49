/*
 * Renders invitation link information as an InvitationHeader on the attached view and returns
 * Unit. The profile picture URL comes from the invitation manager, using the public sender uuid,
 * and nothing renders when no view is attached.
 */
package ch.evtevex.bring.onboarding.welcome

import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringLinkInformationResponse
import io.reactivex.rxjava3.functions.Function

class LoadHeaderMapper(private val presenter: BringWelcomePresenter) : Function<BringLinkInformationResponse, Unit> {
	override fun apply(linkInformationResponse: BringLinkInformationResponse) {
		presenter.ifViewAttached { view ->

			view.render(
				BringWelcomePresenter.WelcomeViewState.InvitationHeader(
					linkInformationResponse.listName,
					linkInformationResponse.senderUserName,
					presenter.invitationManager.getProfilePictureUrl(linkInformationResponse.publicSenderUserUuid)
				)
			)
		}
	}
}
