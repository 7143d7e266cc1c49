/*
 * Holds the notification type to send and an optional article name, which is forwarded with every
 * send and tracked for urgent requests.
 */
package ch.evtevex.bring.activities.messages

import ch.evtevex.bring.core.notifications.model.BringUserNotificationType

data class UserNotificationsNotificationEvent(val notificationType: BringUserNotificationType.ListNotification, val articleName: String?)
