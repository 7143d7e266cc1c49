/*
 * Declares the view as an MVI view that renders invitation view states.
 */
package ch.evtevex.bring.onboarding.invitations.ui

import ch.evtevex.bring.base.mvi.BringMviView

interface BringReceiveEmailInvitationView : BringMviView<BringReceivedEmailInvitationViewState>
