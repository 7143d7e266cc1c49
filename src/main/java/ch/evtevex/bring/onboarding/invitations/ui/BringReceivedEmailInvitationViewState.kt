/*
 * Lists the two error states, offline and generic, as singleton objects of a sealed hierarchy.
 */
package ch.evtevex.bring.onboarding.invitations.ui

sealed class BringReceivedEmailInvitationViewState {
    object OfflineErrorState : BringReceivedEmailInvitationViewState()
    object GenericErrorState : BringReceivedEmailInvitationViewState()
}
