/*
 * Stores lists (UUID, name, theme) in USER_LIST, reading through a UserListMapper and writing
 * through SQLiteDatabase helpers; listUuid is the key for update, get and remove.
 */
package ch.evtevex.bring.lib.persistence.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.lib.model.BringUserList;
import ch.evtevex.bring.lib.persistence.mapper.UserListMapper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BringUserListDao
{
	private final SQLiteDatabase database;
	private final UserListMapper userListMapper;

	@Inject
	public BringUserListDao(SQLiteDatabase database)
	{
		this.database = database;
		this.userListMapper = new UserListMapper();
	}

	public List<BringUserList> getAll()
	{
		return userListMapper.mapAll(database.rawQuery("SELECT listUuid, listName, listTheme from USER_LIST", null));
	}

	public long add(BringUserList userList)
	{
		return database.insert("USER_LIST", null, userListMapper.mapToContentValues(userList));
	}

	/**
	 * Only name and theme are written, leaving listUuid as it is; the returned count is 0 when no
	 * list has that UUID.
	 */
	public long update(String listUuid, String listName, String listTheme)
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put("listName", listName);
		contentValues.put("listTheme", listTheme);

		return database.update("USER_LIST", contentValues, "listUuid=?", new String[] { listUuid });
	}

	public BringUserList get(String listUuid)
	{
		Cursor cursor = database.rawQuery("SELECT listUuid, listName, listTheme  FROM USER_LIST WHERE listUuid=?", new String[] { listUuid });

		// An unknown UUID gives null; the cursor is closed on both paths.
		if (cursor.getCount() == 0)
		{
			cursor.close();
			return null;
		}

		// A fresh cursor sits before the first row, so moveToFirst is needed before the mapper
		// reads columns.
		cursor.moveToFirst();
		BringUserList userList = userListMapper.map(cursor);
		cursor.close();
		return userList;
	}

	public int remove(String listUuid)
	{
		return database.delete("USER_LIST", "listUuid=?", new String[] { listUuid });
	}

	public int deleteAll()
	{
		return database.delete("USER_LIST", "1", new String[] {});
	}

}
