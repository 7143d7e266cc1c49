/*
 * Creates the rows of the user notification list, picking the layout and holder class from the
 * integer view type. Every holder it creates gets the same relay, so one subscriber sees send
 * requests from both row kinds.
 */
package ch.evtevex.bring.activities.messages.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.activities.messages.BringListMemberViewType
import ch.evtevex.bring.activities.messages.UserNotificationsNotificationEvent
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.databinding.ViewUserListNotificationBinding
import ch.evtevex.bring.databinding.ViewUserListNotificationWithMessageBinding

import com.jakewharton.rxrelay3.PublishRelay

class BringUserNotificationsAdapter : BringBaseRecyclerViewAdapter() {
    val sendNotificationIntent: PublishRelay<UserNotificationsNotificationEvent> = PublishRelay.create()

    /**
     * viewType indexes BringListMemberViewType.entries, and that entry's ordinal is matched, so an
     * in-range index selects its own branch: 1 yields the message row. An index outside the
     * entries fails in the lookup. Entries past the second reach the throwing else.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // First view type is a plain notification, second one carries a free-text message.
        return when (BringListMemberViewType.entries[viewType].ordinal) {
            0 -> {
                NotificationViewHolder(
                    ViewUserListNotificationBinding.inflate(inflater, parent, false),
                    sendNotificationIntent,
                )
            }

            1 -> {
                NotificationWithMessageViewHolder(
                    ViewUserListNotificationWithMessageBinding.inflate(inflater, parent, false),
                    sendNotificationIntent,
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
