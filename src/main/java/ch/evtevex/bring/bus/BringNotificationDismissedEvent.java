/*
 * Immutable event carrying the BringNotification that was dismissed; it is set once in the
 * constructor and returned unchanged, and null is not rejected.
 */
package ch.evtevex.bring.bus;

import ch.evtevex.bring.core.notifications.model.BringNotification;

public class BringNotificationDismissedEvent {
	private final BringNotification notification;

	public BringNotificationDismissedEvent(final BringNotification notification) {
		this.notification = notification;
	}

	public BringNotification getNotification() {
		return notification;
	}
}
