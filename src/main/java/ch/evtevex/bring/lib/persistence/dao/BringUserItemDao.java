/*
 * Keeps the keys of user items in the USER_BRING_ITEMS table and can check whether that table has
 * a section column. Unlike the other DAOs here, it is not marked @Singleton.
 */
package ch.evtevex.bring.lib.persistence.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.lib.model.BringUserItem;
import ch.evtevex.bring.lib.persistence.mapper.BringUserItemMapper;

import java.util.List;

import javax.inject.Inject;

public class BringUserItemDao
{
	private final SQLiteDatabase database;
	private final BringUserItemMapper bringUserItemMapper;

	@Inject
	public BringUserItemDao(SQLiteDatabase database)
	{
		this.database = database;
		this.bringUserItemMapper = new BringUserItemMapper();
	}

	public List<BringUserItem> getAllUserItems()
	{
		return bringUserItemMapper.mapAll(database.rawQuery("SELECT key from USER_BRING_ITEMS", null));
	}

	public long addUserItem(BringUserItem userItem)
	{
		// Deleting any row with the same key first keeps at most one row per key, so adding an
		// item twice does not duplicate it.
		removeUserItem(userItem.getKey());
		return database.insert("USER_BRING_ITEMS", null, bringUserItemMapper.mapToContentValues(userItem));
	}

	public long removeUserItem(String itemKey)
	{
		return database.delete("USER_BRING_ITEMS", "key=?", new String[] { itemKey });
	}

	public boolean doesBringUserItemsTableHasASectionColumn()
	{
		// LIMIT 0,1 reads at most one row; column names come from the result set, so the check
		// works on an empty table too.
		final String query = String.format("SELECT * FROM %s LIMIT 0,1", "USER_BRING_ITEMS");

		Cursor c = database.rawQuery(query, new String[] {});
		boolean hasSectionColumn = c.getColumnIndex("section") != -1;
		c.close();

		return hasSectionColumn;
	}
}
