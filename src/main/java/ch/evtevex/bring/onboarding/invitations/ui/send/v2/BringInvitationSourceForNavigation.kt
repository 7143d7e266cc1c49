package ch.evtevex.bring.onboarding.invitations.ui.send.v2

import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity.NavigationModel

/**
 * The invitation source a send screen reports when the caller passed none: the same mapping
 * BringInvitationSendActivity uses.
 */
internal val NavigationModel.defaultInvitationSource: BringInvitationSource
    get() = when (this) {
        NavigationModel.SIGN_UP -> BringInvitationSource.ONBOARDING
        NavigationModel.CREATE_LIST -> BringInvitationSource.CREATE_LIST
        NavigationModel.OTHER -> BringInvitationSource.SHARE_LIST
    }
