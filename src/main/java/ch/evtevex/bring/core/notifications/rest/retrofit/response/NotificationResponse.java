/*
 * Immutable holder for one notification received over REST: seven string fields are set once in
 * the constructor and exposed through getters. The Keep annotation stops code shrinking from
 * removing or renaming the class and its members in release builds.
 */
package ch.evtevex.bring.core.notifications.rest.retrofit.response;

import androidx.annotation.Keep;

@Keep
public class NotificationResponse {

	private final String uuid;
	private final String listUuid;
	/**
	 * The stamp is kept as a raw string; nothing here parses it.
	 */
	private final String stamp;
	private final String sender;
	private final String type;
	private final String message;
	private final String recipientDevice;

	public NotificationResponse(String uuid, String listUuid, String stamp, String sender, String type, String message, String recipientDevice) {
		this.uuid = uuid;
		this.listUuid = listUuid;
		this.stamp = stamp;
		this.sender = sender;
		this.type = type;
		this.message = message;
		this.recipientDevice = recipientDevice;
	}

	public String getUuid() {
		return uuid;
	}

	public String getListUuid() {
		return listUuid;
	}

	public String getStamp() {
		return stamp;
	}

	public String getSender() {
		return sender;
	}

	public String getType() {
		return type;
	}

	public String getMessage() {
		return message;
	}

	public String getRecipientDevice() {
		return recipientDevice;
	}
}
