/*
 * Recomputes only the notification cells from the given users and user. The list counts as alone
 * only with no invited cells and no users at all; every other field stays unchanged.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.core.model.BringUser

class RemoveNotificationsWarningReducer(
   private val usersOnList: List<BringUser>,
   private val me: BringUser?) : BringListMembersReducer {

   public override fun reduce(previousState: BringListMembersViewState): BringListMembersViewState {
      val aloneOnList = (previousState.invitedMemberCells.isEmpty()
         && usersOnList.isEmpty())

      return previousState.copy(
         notificationsCells = getNotificationCells(aloneOnList, usersOnList, me, previousState.loadNotifications, previousState.urgentMessageArticleName))
   }
}
