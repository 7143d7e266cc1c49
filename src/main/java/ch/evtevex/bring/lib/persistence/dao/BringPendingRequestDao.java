/*
 * Queues SelectBringItemRequestData records in the PENDING_REQUESTS table, one row per request
 * keyed by its id, converting both ways with a PendingRequestMapper.
 */
package ch.evtevex.bring.lib.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.lib.persistence.mapper.PendingRequestMapper;
import ch.evtevex.bring.lib.rest.retrofit.requests.SelectBringItemRequestData;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BringPendingRequestDao
{
	private final SQLiteDatabase database;
	private final PendingRequestMapper pendingRequestMapper;

	@Inject
	public BringPendingRequestDao(SQLiteDatabase database)
	{
		this.database = database;
		this.pendingRequestMapper = new PendingRequestMapper();
	}

	public long add(SelectBringItemRequestData requestData)
	{
		return database.insert("PENDING_REQUESTS", null, pendingRequestMapper.mapToContentValues(requestData));
	}

	public int remove(SelectBringItemRequestData requestData)
	{
		// getId() must be non-null here and in update, since toString() is called on it.
		return database.delete("PENDING_REQUESTS", "id=?", new String[] { requestData
				.getId().toString() });
	}

	public int update(SelectBringItemRequestData requestData)
	{
		// Every mapped column is rewritten from the passed object; the return value is the number
		// of rows whose id matched, 0 if none.
		return database.update("PENDING_REQUESTS", pendingRequestMapper.mapToContentValues(requestData),
				"id=?", new String[] { requestData.getId().toString() });
	}

	public int removeAll()
	{
		// An empty where clause makes the delete unconditional, so the whole queue is cleared.
		return database.delete("PENDING_REQUESTS", "", new String[] {});
	}

	public List<SelectBringItemRequestData> getAll()
	{
		// Rows come back ordered by ascending id.
		return pendingRequestMapper.mapAll(database.rawQuery("SELECT id, listUuid, senderDeviceToken, purchase, recently, remove, specification, latitude, longitude, altitude, accuracy, retryCount from PENDING_REQUESTS order by id asc", null));
	}
}
