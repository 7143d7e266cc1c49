package ch.evtevex.bring.share.invitations

import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLinkInvitationInformationResult
import io.reactivex.rxjava3.functions.Function

object LinkInvitationInformationMapper : Function<BringLinkInvitationInformationResult, Any?> {
    override fun apply(networkResult: BringLinkInvitationInformationResult): Any? {
        // Any non-Success input throws ClassCastException here.
        return (networkResult as BringLinkInvitationInformationResult.Success).linkInformation
    }
}
