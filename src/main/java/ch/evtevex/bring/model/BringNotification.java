/*
 * Holds one notification's data (ids, message, sender, recipient device, time stamp and
 * BringNotificationType) as plain fields set through setters. Identity rests on uuid alone: equals
 * and hashCode both use only that field. Notifications with the same uuid therefore count as one
 * in sets and maps, even if their other fields differ.
 */
package ch.evtevex.bring.model;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.joda.time.DateTime;

/**
 * Models a notification such as "someone is going shopping".
 */
public class BringNotification {

    /*
     * identifier of notification
     */
    private String uuid;

    /*
     * uuid of list to which the notification belongs
     */
    private String listUuid;

    /*
     * message of notification
     */
    private String message;

    /*
     * uuid of sender
     */
    private String senderPublicUuid;

    /*
     * name of sender
     */
    private String senderName;

    /*
     * device of recipient
     */
    private String recipientDevice;

    /*
     * time-stamp of notification
     */
    private DateTime stamp;

    /*
     * type of notification
     */
    private BringNotificationType type;

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                result = false;
            }
            else {
                BringNotification notification = (BringNotification) o;
                // Compares only uuid; two notifications whose uuid is null are equal to each
                // other, and a null uuid never equals a non-null one.
                if (uuid != null ? !uuid.equals(notification.uuid) : notification.uuid != null) {
                    result = false;
                }
            }
        }
        return result;
    }

    public String getListUuid() {
        return listUuid;
    }

    public String getMessage() {
        return message;
    }

    public String getRecipientDevice() {
        return recipientDevice;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPublicUuid() {
        return senderPublicUuid;
    }

    /**
     * Exposes the stamp field; getTimestamp and setTimestamp are the only access to it.
     */
    public DateTime getTimestamp() {
        return stamp;
    }

    public BringNotificationType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing only uuid, with 0 for a null uuid.
        return uuid != null ? uuid.hashCode() : 0;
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

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPublicUuid(String senderPublicUuid) {
        this.senderPublicUuid = senderPublicUuid;
    }

    public void setTimestamp(DateTime stamp) {
        this.stamp = stamp;
    }

    public void setType(BringNotificationType type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, so added fields show up here without changing this
        // method.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }

}
