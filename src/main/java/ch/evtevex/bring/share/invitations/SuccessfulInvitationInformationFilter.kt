/*
 * Keeps only successful link information results, so the Maybe in getInvitationInformation
 * completes empty for any non-success result.
 */
package ch.evtevex.bring.share.invitations

import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLinkInvitationInformationResult
import io.reactivex.rxjava3.functions.Predicate

object SuccessfulInvitationInformationFilter : Predicate<BringLinkInvitationInformationResult> {
    override fun test(invitationInformation: BringLinkInvitationInformationResult): Boolean {
        return invitationInformation is BringLinkInvitationInformationResult.Success
    }
}
