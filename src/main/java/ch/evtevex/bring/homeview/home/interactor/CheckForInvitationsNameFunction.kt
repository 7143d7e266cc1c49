/*
 * Maps every invitation load result to the fixed name "CheckForInvitations", the same name emitted
 * when no e-mail is known.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLoadInvitationResult

import io.reactivex.rxjava3.functions.Function

internal object CheckForInvitationsNameFunction : Function<BringLoadInvitationResult, String> {
    override fun apply(result: BringLoadInvitationResult): String = "CheckForInvitations"
}
