package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import ch.evtevex.bring.base.mvi.BringMviView

/**
 * MVI view contract for BringEmailInvitationViewState that declares no members of its own.
 */
interface BringEmailInvitationView : BringMviView<BringEmailInvitationViewState>
