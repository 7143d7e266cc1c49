/*
 * Immutable notification record with seven strings: its UUID, the list UUID, a stamp, a sender, a
 * type, a message and a recipient device. The stamp and type stay as raw strings, so any parsing
 * or matching on them is up to the caller.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

/**
 * Single notification entry of a FindNotificationsForDeviceTokenResponse
 */
public class NotificationResponse {
	private final String uuid;
	private final String listUuid;
	private final String stamp;
	private final String sender;
	private final String type;
	private final String message;
	private final String recipientDevice;
	
	/**
	 * Parameter order matches field order; because every parameter is a String, a call with the
	 * arguments in the wrong order still compiles.
	 */
	public NotificationResponse(String uuid, String listUuid, String stamp, String sender, String type, String message,
			String recipientDevice) {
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
