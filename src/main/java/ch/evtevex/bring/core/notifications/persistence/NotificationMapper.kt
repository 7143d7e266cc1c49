/*
 * Maps notification rows between a database cursor and BringNotification, pairing each model field
 * with one column name in both methods. The timestamp is stored as epoch milliseconds and the type
 * as its enum name, so reading reverses writing.
 */
package ch.evtevex.bring.core.notifications.persistence

import android.content.ContentValues
import android.database.Cursor
import ch.evtevex.bring.core.notifications.model.BringNotification
import ch.evtevex.bring.core.notifications.model.BringNotificationType
import ch.evtevex.bring.persistence.dao.RowMapper
import org.joda.time.DateTime

class NotificationMapper : RowMapper<BringNotification>() {
    
    public override fun mapWithoutClosing(c: Cursor): BringNotification {
        val notificationTypeString = c.getString(c.getColumnIndex("type"))
        val uuid = c.getString(c.getColumnIndex("uuid"))
        val listUuid = c.getString(c.getColumnIndex("listUuid"))
        val timestamp = c.getLong(c.getColumnIndex("timestamp"))
        val senderUuid = c.getString(c.getColumnIndex("sender_uuid"))
        // valueOf throws for a name not in the enum or a null column value, so such a row fails to
        // map.
        val type = BringNotificationType.valueOf(notificationTypeString)
        val message = c.getString(c.getColumnIndex("message"))
        val recipientDevice = c.getString(c.getColumnIndex("recipient_device"))
        val senderName = c.getString(c.getColumnIndex("sender_name"))
        // DateTime(long) interprets the milliseconds in the default time zone.
        return BringNotification(uuid, listUuid, DateTime(timestamp), senderUuid, type, message, recipientDevice, senderName)
    }

    fun mapToContentValues(row: BringNotification): ContentValues {
        val values = ContentValues()
        values.put("uuid", row.uuid)
        values.put("listUuid", row.listUuid)
        values.put("timestamp", row.timestamp.millis)
        // A notification whose type is null cannot be written, because the !! throws.
        values.put("type", row.type!!.toString())
        values.put("sender_uuid", row.senderPublicUuid)
        values.put("sender_name", row.senderName)
        values.put("message", row.message)
        values.put("recipient_device", row.recipientDevice)
        return values
    }
}
