/*
 * Holds one notification as stored and mapped; every field except the timestamp may be null.
 */
package ch.evtevex.bring.core.notifications.model

import org.joda.time.DateTime

data class BringNotification(val uuid: String?, val listUuid: String?, val timestamp: DateTime, val senderPublicUuid: String?, val type: BringNotificationType?, val message: String?, val recipientDevice: String?, val senderName: String?)
