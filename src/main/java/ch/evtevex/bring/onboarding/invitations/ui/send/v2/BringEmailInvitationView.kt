package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker

/**
 * MVI view contract of the e-mail invitation screen.
 */
interface BringEmailInvitationView : BringMviView<BringEmailInvitationViewState> {

    /** The send finished; sent is false when the invitations could not be sent. */
    fun invitationsSent(sent: Boolean, viewSource: BringOnboardingFlowTracker.ViewSource?)
}
