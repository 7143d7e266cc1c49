/*
 * Holds NotificationResponse entries in a Guava-created ArrayList that starts empty;
 * getNotifications returns that mutable list itself.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

import com.google.common.collect.Lists;

import java.util.List;

public class FindNotificationsForDeviceTokenResponse {
	private final List<NotificationResponse> notifications = Lists.newArrayList();
	
	public List<NotificationResponse> getNotifications() {
		return notifications;
	}
}
