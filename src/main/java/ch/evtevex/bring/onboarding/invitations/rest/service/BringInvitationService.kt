package ch.evtevex.bring.onboarding.invitations.rest.service

import ch.evtevex.bring.onboarding.invitations.model.BringInvitation
import ch.evtevex.bring.onboarding.invitations.rest.retrofit.response.BringLinkInformationResponse
import ch.evtevex.bring.onboarding.invitations.rest.retrofit.service.RetrofitBringInvitationService

import javax.inject.Inject

class BringInvitationService @Inject constructor(
        val retrofitBringInvitationService: RetrofitBringInvitationService
) {

    /**
     * States other than SUCCESSFUL keep the default empty BringInvitation, so invitation is never
     * null; check invitationState first.
     */
    class BringLoadInvitationResult(val invitationState: InvitationState, val invitation: BringInvitation = BringInvitation()) {

        enum class InvitationState {
            SUCCESSFUL,
            NO_INVITATION,
            NETWORK_ERROR,
            GENERIC_ERROR
        }
    }

    /**
     * Both result hierarchies are sealed, so a when over them covers every case without an else
     * branch.
     */
    sealed class BringLinkInvitationResult {
        data class Success(val data: String) : BringLinkInvitationResult()
        object TooManyPeopleOnList : BringLinkInvitationResult()
        object GeneralErrorCode : BringLinkInvitationResult()
    }

    sealed class BringLinkInvitationInformationResult {
        data class Success(val linkInformation: BringLinkInformationResponse) : BringLinkInvitationInformationResult()
        object UserOrListNotFound : BringLinkInvitationInformationResult()
        object GeneralErrorCode : BringLinkInvitationInformationResult()
    }
}
