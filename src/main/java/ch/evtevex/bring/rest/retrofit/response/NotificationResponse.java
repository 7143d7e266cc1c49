/*
 * Holds one notification's uuid, stamp, sender, recipient device, list uuid, type and message, all
 * as raw strings. The stamp and type are not parsed here, so callers interpret them.
 */
package ch.evtevex.bring.rest.retrofit.response;

public class NotificationResponse {

	private String uuid;
	private String stamp;
	private String sender;
	private String recipientDevice;
	private String listUuid;
	private String type;
	private String message;

	public String getListUuid() {
		return listUuid;
	}

	public String getMessage() {
		return message;
	}

	public String getRecipientDevice() {
		return recipientDevice;
	}

	public String getSender() {
		return sender;
	}

	public String getStamp() {
		return stamp;
	}

	public String getType() {
		return type;
	}

	public String getUuid() {
		return uuid;
	}

	public void setListUuid(String listUuid) {
		this.listUuid = listUuid;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRecipientDevice(String recipientDevice) {
		this.recipientDevice = recipientDevice;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setStamp(String stamp) {
		this.stamp = stamp;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
