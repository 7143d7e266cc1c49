/*
 * Reads and writes notification rows in the NOTIFICATIONS table of an injected SQLite database. A
 * mapper that this class creates itself converts between rows and notification objects. Deletions
 * can target one notification by uuid, every notification of one list, or the whole table.
 */
package ch.evtevex.bring.core.notifications.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.core.notifications.model.BringNotification;

import java.util.List;

import javax.inject.Inject;

public class BringNotificationDao {

    private final SQLiteDatabase database;
    private final NotificationMapper notificationMapper;

    @Inject
    public BringNotificationDao(SQLiteDatabase database) {
        this.database = database;
        notificationMapper = new NotificationMapper();
    }

    public List<BringNotification> getAll() {
        Cursor cur = database.rawQuery("SELECT uuid, listUuid, timestamp, type, sender_uuid, sender_name, message, recipient_device from NOTIFICATIONS", null);
        return notificationMapper.mapAll(cur);
    }


    public long add(BringNotification notification) {
        // Returns the new row id, or -1 when the insert fails, as SQLiteDatabase.insert does.
        return database.insert("NOTIFICATIONS", null, notificationMapper.mapToContentValues(notification));
    }


    public int remove(BringNotification notification) {
        // Returns the number of rows removed, which is 0 when no row has this uuid.
        return database.delete("NOTIFICATIONS", "uuid=?", new String[]{notification.getUuid()});
    }


    public int deleteAll() {
        // Passing "1" as the where clause deletes every row and still reports how many were
        // removed.
        return database.delete("NOTIFICATIONS", "1", null);
    }

    public int deleteAllOfList(String listUuid) {
        return database.delete("NOTIFICATIONS", "listUuid=?", new String[]{listUuid});
    }
}
