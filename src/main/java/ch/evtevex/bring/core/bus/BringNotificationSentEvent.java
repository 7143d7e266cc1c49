/*
 * Bus event recording whether a notification send succeeded.
 */
package ch.evtevex.bring.core.bus;

public class BringNotificationSentEvent {

	private final boolean success;

	public BringNotificationSentEvent(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

}
