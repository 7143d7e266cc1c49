/*
 * Replaces only the cells of the list members view state with a freshly built notification cell
 * list, carrying over the previous urgent article name and every other field through copy.
 */
package ch.evtevex.bring.activities.messages

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.core.model.BringUser

class RemoveNotificationsWarningReducer(
        private val usersOnList: List<BringUser>,
        listStatus: BringListStatus,
        private val me: BringUser?) : BringMviReducer<BringListMembersViewState> {

    /**
     * Computed once at construction. A list counts as alone only when its status is neither
     * INVITATION nor SHARED and it has exactly one user; for example, a SHARED list with one user
     * is not alone.
     */
    private val aloneOnList = (listStatus !== BringListStatus.INVITATION && listStatus !== BringListStatus.SHARED) && usersOnList.size == 1

    override fun reduce(previousState: BringListMembersViewState): BringListMembersViewState = previousState.copy(
            cells = getNotificationCells(
                    aloneOnList = aloneOnList,
                    usersOnList = usersOnList,
                    user = me,
                    urgentMessageArticleName = previousState.urgentMessageArticleName
            )
    )
}
