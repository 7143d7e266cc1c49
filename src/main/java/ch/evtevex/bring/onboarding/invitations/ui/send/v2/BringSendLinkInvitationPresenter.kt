package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendTrackingManager
import javax.inject.Inject

/**
 * Defines no members; it only receives the injected tracking and invitation managers.
 */
class BringSendLinkInvitationPresenter @Inject constructor(
    private val trackingManager: BringInvitationSendTrackingManager,
    private val bringInvitationManager: BringInvitationManager
) : BringMvpBasePresenter<BringLinkInvitationView>()
