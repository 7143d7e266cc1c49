/*
 * Builds the ordered cell list of the notifications screen from the list members and the current
 * user. At most two leading cells come first: an explanation when the user is alone, and a warning
 * when the user's own push is off or no other member has push on. Four notification cells follow
 * in fixed order. Null entries are dropped at the end, and only the urgent cell receives the
 * article name, both as a message argument and as its editable text.
 */
package ch.evtevex.bring.activities.messages

import ch.evtevex.bring.activities.members.NotificationCell
import ch.evtevex.bring.activities.members.ListMemberWarningAction
import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.notifications.model.BringNotificationType

fun getNotificationCells(aloneOnList: Boolean, usersOnList: List<BringUser>, user: BringUser?, urgentMessageArticleName: String?): List<BringRecyclerViewCell> {
    // my user pushEnabled
    val enabled = user?.pushEnabled ?: false
    // someone other than mine pushEnabled
    val othersEnabled = usersOnList.any { it.pushEnabled && it.publicUuid != user?.publicUuid }
    // The user's own push state wins: if both are off, only YOU_NO_PUSH with its enable button
    // appears. MEMBERS_SOON_READY has no button text or action, so the adapter hides its button.
    val disabledWarning = when {
        !enabled -> WarningCell(R.string.YOU_NO_PUSH, R.string.LIST_MEMBERS_ALLOW_NOTIFICATIONS_BUTTON, ListMemberWarningAction.ENABLE_PUSH)
        !othersEnabled -> WarningCell(R.string.MEMBERS_SOON_READY, null, null)
        else -> null
    }
    val explanationCell = if (aloneOnList) {
        ExplanationCell()
    } else {
        null
    }

    // For example, a user alone on a list with push on has othersEnabled false, which gives
    // explanation, soon-ready warning and the four notification cells: six cells in total.
    return listOf(explanationCell,
            disabledWarning,
            NotificationCell(
                    R.string.GOING_SHOPPING_SEND,
                    AndroidResourcePreferredText(R.string.GOING_SHOPPING_MESSAGE),
                    R.drawable.ic_notifications_going_shopping,
                    BringNotificationType.GOING_SHOPPING,
                    othersEnabled,
                    aloneOnList,
                    null
            ),
            NotificationCell(
                    R.string.CHANGED_LIST_SEND,
                    AndroidResourcePreferredText(R.string.CHANGED_LIST_MESSAGE),
                    R.drawable.ic_notifications_list_changed,
                    BringNotificationType.CHANGED_LIST,
                    othersEnabled,
                    aloneOnList,
                    null
            ),
            NotificationCell(
                    R.string.SHOPPING_DONE_SEND,
                    AndroidResourcePreferredText(R.string.SHOPPING_DONE_MESSAGE),
                    R.drawable.ic_notifications_shopping_done,
                    BringNotificationType.SHOPPING_DONE,
                    othersEnabled,
                    aloneOnList,
                    null
            ),
            NotificationCell(
                    R.string.URGENT_MESSAGE_SEND,
                    AndroidResourcePreferredText(R.string.URGENT_MESSAGE_MESSAGE, urgentMessageArticleName),
                    R.drawable.ic_notifications_urgent_message,
                    BringNotificationType.URGENT_MESSAGE,
                    othersEnabled,
                    aloneOnList,
                    urgentMessageArticleName
            )
    ).filterNotNull()

}
