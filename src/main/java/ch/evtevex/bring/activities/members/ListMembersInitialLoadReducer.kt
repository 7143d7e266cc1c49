/*
 * Builds the first full view state from the loaded users and the list status. No invitations are
 * known yet, so the other-member and invited cells get empty invitation lists, and the alone flag
 * depends on the list status instead of on pending invites. It also writes loadNotifications and
 * listUuid into the state, where later reducers read them from previousState.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.core.model.BringUser

class ListMembersInitialLoadReducer(
   private val loadNotifications: Boolean,
   usersOnList: List<BringUser>,
   val listUuid: String,
   private val allUsers: List<BringUser>,
   listStatus: BringListStatus) : BringListMembersReducer {

   // a single member on a list that is neither shared nor an invitation
   private val aloneOnList = usersOnList.size == 1 && listStatus != BringListStatus.INVITATION && listStatus != BringListStatus.SHARED

   private val usersOnList: List<BringUser>

   init {
      this.usersOnList = usersOnList
   }

   public override fun reduce(previousState: BringListMembersViewState): BringListMembersViewState {
      return previousState.copy(
         notificationsCells = getNotificationCells(this.aloneOnList, this.usersOnList, previousState.me, this.loadNotifications, previousState.urgentMessageArticleName),
         memberCells = getMemberCells(previousState.me, this.listUuid, this.usersOnList),
         otherMembers = getOtherMembersCells(listUuid, usersOnList, emptyList(), allUsers),
         invitedMemberCells = getInvitedCells(listUuid, emptyList()),
         footerCell = if (loadNotifications) BringStaticCell(3) else null,
         aloneOnList = aloneOnList,
         loadNotifications = loadNotifications,
         listUuid = listUuid,
         urgentMessageArticleName = previousState.urgentMessageArticleName)
   }
}
