package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider.ShareOption

interface BringLinkInvitationView : BringMviView<BringSendInvitationViewState> {

    /** Shares the created invitation link through the app of the chosen option. */
    fun shareLink(shareOption: ShareOption, shareLink: String)

    /** No link could be created. */
    fun shareLinkFailed()
}
