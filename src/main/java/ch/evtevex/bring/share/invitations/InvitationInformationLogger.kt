/*
 * Logs, at debug level, why invitation link information could not be used; it runs in
 * getInvitationInformation before the success filter and never changes the stream.
 */
package ch.evtevex.bring.share.invitations

import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLinkInvitationInformationResult
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object InvitationInformationLogger : Consumer<BringLinkInvitationInformationResult> {
    override fun accept(invitationInformation: BringLinkInvitationInformationResult) {
        // Success and any other result kinds are not logged.
        if (invitationInformation is BringLinkInvitationInformationResult.UserOrListNotFound) {
            Timber.d("List is no longer available or user was deleted")
        } else if (invitationInformation is BringLinkInvitationInformationResult.GeneralErrorCode) {
            Timber.d("An error occurred fetching image")
        }
    }
}
