/*
 * Rebuilds the members view state after the invitations change. It collects the target emails of
 * pending invitations and treats the list as alone only with one user and no pending invite. It
 * then recomputes every cell group and the alone flag from the new users and invitations. The
 * user, the notification setting, the list uuid and the urgent article name are read back from the
 * previous state.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.share.invitations.model.BringInvitationStatus

class ListMemberInvitationsRefreshedReducer(
   private val invitations: List<BringInvitation>,
   private val usersOnList: List<BringUser>,
   allUsers: List<BringUser>) : BringListMembersReducer {

   private val allUsers: List<BringUser>

   init {
      this.allUsers = allUsers
   }

   public override fun reduce(previousState: BringListMembersViewState): BringListMembersViewState {
      // Only PENDING invitations count here; for example, one pending and one accepted invitation
      // yield a single email.
      val invitedIds: List<String> = invitations
         .filter { it.state == BringInvitationStatus.PENDING }
         .map { it.toEmail }

      // a single member and no pending invitations
      val aloneOnList = usersOnList.size == 1 && invitedIds.isEmpty()

      return previousState.copy(
         notificationsCells = getNotificationCells(aloneOnList, usersOnList, previousState.me, previousState.loadNotifications, previousState.urgentMessageArticleName),
         memberCells = getMemberCells(previousState.me, previousState.listUuid, usersOnList),
         otherMembers = getOtherMembersCells(previousState.listUuid, usersOnList, invitedIds, allUsers),
         invitedMemberCells = getInvitedCells(previousState.listUuid, invitations),
         aloneOnList = aloneOnList)
   }
}
