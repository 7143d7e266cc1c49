/*
 * Renders the row where the user types a message to send with a notification. Tapping send emits
 * an event on the shared relay. render fills the static texts and wires up the clear icon and the
 * rule that enables the send button.
 */
package ch.evtevex.bring.activities.messages.adapter

import android.os.Bundle
import android.text.Editable

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.messages.NotificationCell
import ch.evtevex.bring.activities.messages.UserNotificationsNotificationEvent
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType
import ch.evtevex.bring.databinding.ViewUserListNotificationWithMessageBinding

import androidx.core.widget.addTextChangedListener

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class NotificationWithMessageViewHolder(
    val binding: ViewUserListNotificationWithMessageBinding,
    sendNotificationIntent: PublishRelay<UserNotificationsNotificationEvent>,
) : BringBaseViewHolder<NotificationCell>(binding) {

    init {
        addDisposable(
            binding.btSend.clicks()
                .map {
                    // Built at tap time, so it carries the field's current text. The type is
                    // always UrgentItemRequest, whatever the cell's notificationType is.
                    UserNotificationsNotificationEvent(
                        BringUserNotificationType.ListNotification.UrgentItemRequest,
                        binding.etNotificationMessage.text.toString(),
                    )
                }
                .subscribe(sendNotificationIntent),
        )
    }

    override fun render(cellItem: NotificationCell, payloads: Bundle) {
        with(binding) {
            ivNotificationIcon.setImageResource(cellItem.icon)
            tvNotificationTitle.setText(cellItem.title)
            tvNotificationDescription.setText(getString(R.string.LIST_MESSAGES_URGENT_MESSAGE_TEXT))
            etNotificationMessage.setHint(R.string.ITEMS)

            // Clearing the text also fires the text listener below, which then disables send.
            ivClear.setOnClickListener { binding.etNotificationMessage.setText("") }
            // Checked after every edit: null, empty or whitespace-only text such as "  " disables
            // send, while "milk" enables it.
            with(etNotificationMessage) {
                // Sending is only possible while a non-blank message is entered.
                addTextChangedListener(afterTextChanged = { editable: Editable? ->
                    binding.btSend.isEnabled = !(editable == null || editable.isBlank())
                })
            }
        }
    }
}
