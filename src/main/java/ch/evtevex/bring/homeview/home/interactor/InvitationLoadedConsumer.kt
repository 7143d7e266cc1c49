/*
 * Shows the loaded invitation through the navigator only when the load state is SUCCESSFUL. The
 * result is logged for every state.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLoadInvitationResult

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class InvitationLoadedConsumer(private val interactor: BringHomeInteractor) : Consumer<BringLoadInvitationResult> {
    override fun accept(result: BringLoadInvitationResult) {
        with(result) {
            if (invitationState == BringLoadInvitationResult.InvitationState.SUCCESSFUL) {
                interactor.navigator.showInvitation(invitation)
            }

            // Inside with, `this` is the result, so its own string form is logged.
            Timber.i("checked for invitations: $this")
        }
    }
}
