/*
 * Extracts the link details from a result known to be a success.
 */
package ch.evtevex.bring.share.invitations

import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLinkInvitationInformationResult
import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringLinkInformationResponse
import io.reactivex.rxjava3.functions.Function

object LinkInvitationInformationMapper : Function<BringLinkInvitationInformationResult, BringLinkInformationResponse> {
    override fun apply(networkResult: BringLinkInvitationInformationResult): BringLinkInformationResponse {
        // The cast holds only behind SuccessfulInvitationInformationFilter, as in
        // getInvitationInformation; any other result throws ClassCastException.
        return (networkResult as BringLinkInvitationInformationResult.Success).linkInformation
    }
}
