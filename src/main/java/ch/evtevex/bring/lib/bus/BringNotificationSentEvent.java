/*
 * Reports whether sending a notification succeeded.
 */
package ch.evtevex.bring.lib.bus;

public class BringNotificationSentEvent {

    private final boolean success;

    public BringNotificationSentEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

}
