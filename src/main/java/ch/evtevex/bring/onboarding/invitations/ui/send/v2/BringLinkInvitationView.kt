package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import ch.evtevex.bring.base.mvi.BringMviView

interface BringLinkInvitationView : BringMviView<BringSendInvitationViewState>
