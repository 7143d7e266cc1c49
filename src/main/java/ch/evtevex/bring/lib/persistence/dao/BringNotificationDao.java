/*
 * Persists BringNotification records in the NOTIFICATIONS table, reading them through a
 * NotificationMapper over raw SQL and writing them through the SQLiteDatabase insert and delete
 * helpers.
 */
package ch.evtevex.bring.lib.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.model.BringNotification;
import ch.evtevex.bring.lib.persistence.mapper.NotificationMapper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BringNotificationDao
{
	private final SQLiteDatabase database;
	private final NotificationMapper notificationMapper;

	@Inject
	public BringNotificationDao(SQLiteDatabase database)
	{
		this.database = database;
		this.notificationMapper = new NotificationMapper();
	}

	public List<BringNotification> getAll()
	{
		return notificationMapper.mapAll(database.rawQuery("SELECT uuid, listUuid, timestamp, type, sender_uuid, sender_name, message, recipient_device from NOTIFICATIONS", null));
	}

	public long add(BringNotification listNotification)
	{
		return database.insert("NOTIFICATIONS", null, notificationMapper.mapToContentValues(listNotification));
	}

	public int remove(BringNotification listNotification)
	{
		// Rows are matched only on uuid, so the other fields of the passed notification play no
		// part.
		return database
				.delete("NOTIFICATIONS", "uuid=?", new String[] { listNotification.getUuid() });
	}

	public int deleteAll()
	{
		// The where clause "1" matches every row; the return value is the count deleted.
		return database.delete("NOTIFICATIONS", "1", null);
	}
}
