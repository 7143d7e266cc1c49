package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendTrackingManager
import javax.inject.Inject

/**
 * Adds no behaviour of its own and exposes both injected managers as public properties.
 */
class BringEmailInvitationPresenter @Inject constructor(
    val invitationManager: BringInvitationManager,
    val trackingManager: BringInvitationSendTrackingManager
) : BringMvpBasePresenter<BringEmailInvitationView>()
