/*
 * Carries one or more received notifications to subscribers. The single-notification constructor
 * wraps its argument in a new one-element ArrayList, while the list constructor keeps the caller's
 * list as given.
 */
package ch.evtevex.bring.lib.bus;

import ch.evtevex.bring.model.BringNotification;

import com.google.common.collect.Lists;

import java.util.List;

public class BringNotificationReceivedEvent {

    private final List<BringNotification> notifications;

    public BringNotificationReceivedEvent(BringNotification notification) {
        this.notifications = Lists.newArrayList(notification);
    }

    public BringNotificationReceivedEvent(List<BringNotification> notifications) {
        this.notifications = notifications;
    }

    public List<BringNotification> getNotifications() {
        return notifications;
    }
}
