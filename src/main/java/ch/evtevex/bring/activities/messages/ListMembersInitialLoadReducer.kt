/*
 * Builds the list-members view state from the loaded members, list status and local user. It
 * yields either an empty view, when nobody else can be notified, or a fixed set of four
 * notification cells. The members list only feeds the alone check. The cells themselves never
 * depend on who is on the list.
 */
package ch.evtevex.bring.activities.messages

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.messages.model.BringListMembersViewState
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType

/**
 * listStatus is a plain parameter, not a property, so its only effect is through aloneOnList.
 */
class ListMembersInitialLoadReducer(
        val usersOnList: List<BringUser>,
        val listUuid: String,
        listStatus: BringListStatus,
        val bringUser: BringUser?) : BringMviReducer<BringListMembersViewState> {

    // A single member on a list that is not shared has nobody to notify
    val aloneOnList: Boolean = usersOnList.size == 1 && listStatus != BringListStatus.SHARED

    /**
     * previousState is ignored, so the result depends only on the constructor arguments. For
     * example, one user with a status other than SHARED gives ShowEmptyView, while one user on a
     * SHARED list, or two users, gives the notification cells. Zero users also gives the cells,
     * because the check requires exactly one.
     */
    override fun reduce(previousState: BringListMembersViewState): BringListMembersViewState {
        return if (aloneOnList) {
            BringListMembersViewState.ShowEmptyView
        } else {
            // The list order is the order handed to the view state. Only the urgent request cell
            // uses NOTIFICATION_WITH_MESSAGE, and the other three use the default NOTIFICATION
            // type.
            val notificationCells = listOf(
                    NotificationCell(
                            title = R.string.GOING_SHOPPING_SEND,
                            description = R.string.LIST_MESSAGES_GOING_SHOPPING_TEXT,
                            icon = R.drawable.ic_notification_going_shopping,
                            notificationType = BringUserNotificationType.ListNotification.GoingShopping
                    ),
                    NotificationCell(
                            title = R.string.LIST_MESSAGES_CHANGED_LIST_TITLE,
                            description = R.string.LIST_MESSAGES_CHANGED_LIST_TEXT,
                            icon = R.drawable.ic_notification_list_changed,
                            notificationType = BringUserNotificationType.ListNotification.ChangedList
                    ),
                    NotificationCell(
                            title = R.string.LIST_MESSAGES_SHOPPING_DONE_TITLE,
                            description = R.string.LIST_MESSAGES_SHOPPING_DONE_TEXT,
                            icon = R.drawable.ic_notification_shopping_done,
                            notificationType = BringUserNotificationType.ListNotification.ShoppingDone
                    ),
                    NotificationCell(
                            title = R.string.LIST_MESSAGES_URGENT_MESSAGE_TITLE,
                            description = R.string.LIST_MESSAGES_URGENT_MESSAGE_TEXT,
                            icon = R.drawable.ic_notification_urgent_message,
                            notificationType = BringUserNotificationType.ListNotification.UrgentItemRequest,
                            type = BringListMemberViewType.NOTIFICATION_WITH_MESSAGE
                    )
            )
            // bringUser is passed through as is and may be null.
            BringListMembersViewState.ShowNotifications(notificationCells,
                    bringUser,
                    listUuid)
        }
    }
}
