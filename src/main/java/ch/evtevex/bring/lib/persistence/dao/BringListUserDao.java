/*
 * Stores and reads pairs of list UUID and public user UUID in the LIST_USER table. Reads run raw
 * SQL and hand the cursor to a ListUserMapper; writes go through the SQLiteDatabase insert and
 * delete helpers, and a pair is matched on both columns together.
 */
package ch.evtevex.bring.lib.persistence.dao;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.lib.model.BringListUser;
import ch.evtevex.bring.lib.persistence.mapper.ListUserMapper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

@Singleton
public class BringListUserDao
{
	private final SQLiteDatabase database;
	private final ListUserMapper listUserMapper;

	@Inject
	public BringListUserDao(SQLiteDatabase database)
	{
		this.database = database;
		this.listUserMapper = new ListUserMapper();
	}

	public List<BringListUser> getAllForList(String listUuid)
	{
		return listUserMapper.mapAll(database.rawQuery("SELECT listUuid, publicUserUuid from LIST_USER WHERE listUuid=?", new String[] { listUuid }));
	}

	/**
	 * Same columns as getAllForList but filtered on the user side, so the two methods read the
	 * pairing from opposite ends.
	 */
	public List<BringListUser> getAllForUser(String userUuid)
	{
		return listUserMapper.mapAll(database.rawQuery("SELECT listUuid, publicUserUuid from LIST_USER WHERE publicUserUuid=?", new String[] { userUuid }));
	}

	public long add(BringListUser listUser)
	{
		return database.insert("LIST_USER", null, listUserMapper.mapToContentValues(listUser));
	}

	public int remove(String listUuid, String userUuid)
	{
		// Null, empty or whitespace-only input returns -1 without touching the table, which a
		// caller can tell apart from 0 rows matched.
		if (StringUtils.isBlank(listUuid) || StringUtils.isBlank(userUuid))
		{
			return -1;
		}
		return database.delete("LIST_USER", "listUuid=? AND publicUserUuid=?", new String[] {
				listUuid,
				userUuid
		});
	}

	public int deleteAll()
	{
		// The where clause "1" is true for every row, so all pairs are removed and their count
		// returned.
		return database.delete("LIST_USER", "1", new String[] {});
	}
}
