/*
 * Wraps one or more received notifications in a single list, so subscribers handle a lone
 * notification and a batch the same way.
 */
package ch.evtevex.bring.core.bus

import ch.evtevex.bring.core.notifications.model.BringNotification

/**
 * Events for {@link ch.evtevex.bring.core.notifications.model.BringNotification}s.
 */
class BringNotificationReceivedEvent {
    val notifications: List<BringNotification>

    constructor(notification: BringNotification) {
        notifications = listOf(notification)
    }

    constructor(notifications: List<BringNotification>) {
        this.notifications = notifications
    }
}
