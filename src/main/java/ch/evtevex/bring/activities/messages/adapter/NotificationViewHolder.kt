/*
 * Renders a plain notification row and turns a tap anywhere on it into a send request on the
 * shared relay. render stores the event to send, and the click stream set up at construction reads
 * it at tap time, so taps before the first render are dropped.
 */
package ch.evtevex.bring.activities.messages.adapter

import android.os.Bundle

import ch.evtevex.bring.activities.messages.NotificationCell
import ch.evtevex.bring.activities.messages.UserNotificationsNotificationEvent
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.databinding.ViewUserListNotificationBinding

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class NotificationViewHolder(
    val binding: ViewUserListNotificationBinding,
    sendNotificationIntent: PublishRelay<UserNotificationsNotificationEvent>,
) : BringBaseViewHolder<NotificationCell>(binding) {
    var notificationEvent: UserNotificationsNotificationEvent? = null

    init {
        addDisposable(
            itemView.clicks()
                .filter { notificationEvent != null }
                .map { notificationEvent!! }
                .subscribe(sendNotificationIntent),
        )
    }

    override fun render(cellItem: NotificationCell, payloads: Bundle) {
        // Rebuilt on each bind, so a recycled holder sends the type of the cell it currently
        // shows, not an earlier one.
        notificationEvent = UserNotificationsNotificationEvent(cellItem.notificationType, "")
        with(binding) {
            ivNotificationIcon.setImageResource(cellItem.icon)
            tvNotificationTitle.setText(cellItem.title)
            tvNotificationDescription.setText(cellItem.description)
        }
    }
}
