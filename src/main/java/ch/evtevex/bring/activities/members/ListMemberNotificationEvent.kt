/*
 * Pairs a notification type with an optional article name, compared by value.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.core.notifications.model.BringNotificationType

data class ListMemberNotificationEvent(
   val notificationType: BringNotificationType,
   val articleName: String?)
