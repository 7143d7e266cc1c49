/*
 * Holds the list, invitation source and friends-list flag used to load the share screen.
 */
package ch.evtevex.bring.share.invitations.ui.model

import ch.evtevex.bring.base.model.BringInvitationSource

data class LoadShareScreenData(
   val listUuid: String,
   val invitationSource: BringInvitationSource,
   val showFriendsFromOtherLists: Boolean
)
