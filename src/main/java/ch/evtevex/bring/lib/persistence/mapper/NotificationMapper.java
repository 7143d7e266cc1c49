/*
 * Converts stored notifications to BringNotification objects and back. timestamp is kept as epoch
 * milliseconds and type as the enum constant's text, while the other six columns are plain
 * strings.
 */
package ch.evtevex.bring.lib.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import ch.evtevex.bring.model.BringNotification;
import ch.evtevex.bring.model.BringNotificationType;
import ch.evtevex.bring.lib.persistence.RowMapper;

import org.joda.time.DateTime;

public class NotificationMapper extends RowMapper<BringNotification>{

	@Override
	public BringNotification map(Cursor cursor) {
		BringNotification notification = new BringNotification();
		notification.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
		notification.setListUuid(cursor.getString(cursor.getColumnIndex("listUuid")));
		notification.setTimestamp(new DateTime(cursor.getLong(cursor.getColumnIndex("timestamp"))));
		// valueOf needs the exact constant name. An unknown name raises IllegalArgumentException
		// and a null column value raises NullPointerException, so rows must hold a name written by
		// mapToContentValues.
		notification.setType(BringNotificationType.valueOf(cursor.getString(cursor.getColumnIndex("type"))));
		notification.setSenderPublicUuid(cursor.getString(cursor.getColumnIndex("sender_uuid")));
		notification.setSenderName(cursor.getString(cursor.getColumnIndex("sender_name")));
		notification.setMessage(cursor.getString(cursor.getColumnIndex("message")));
		notification.setRecipientDevice(cursor.getString(cursor.getColumnIndex("recipient_device")));
		return notification;
	}

	public ContentValues mapToContentValues(BringNotification entity) {
		ContentValues cv = new ContentValues();
		cv.put("uuid", entity.getUuid());
		cv.put("listUuid", entity.getListUuid());
		cv.put("timestamp", entity.getTimestamp().getMillis());
		// This is read back through valueOf, so it relies on toString returning the constant name,
		// as the default enum toString does.
		cv.put("type", entity.getType().toString());
		cv.put("sender_uuid", entity.getSenderPublicUuid());
		cv.put("sender_name", entity.getSenderName());
		cv.put("message", entity.getMessage());
		cv.put("recipient_device", entity.getRecipientDevice());
		return cv;
	}
}
