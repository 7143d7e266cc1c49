/*
 * Stores per-list data in three tables through the injected SQLiteDatabase: purchase items,
 * recently used items and one status row per list. Item rows are converted to and from BringItem
 * by a BringItemMapper. The DAO adds listUuid to each item on write, and newItem for purchases.
 * Status reads fall back to UNREGISTERED, and deleteAll runs the three table-wide deletes in turn.
 */
package ch.evtevex.bring.lib.persistence.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringListStatus;
import ch.evtevex.bring.lib.persistence.mapper.BringItemMapper;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class is used to handle all DB operations regarding one Bring! List. It
 * basically allows to read, write and delete list data in the database per
 * listUuid.
 */
@Singleton
public class BringListDao {

	private final SQLiteDatabase database;
	private final BringItemMapper bringItemMapper;

	@Inject
	public BringListDao(SQLiteDatabase database) {
		this.database = database;
		bringItemMapper = new BringItemMapper();
	}

	// ********** BRING LIST_ITEMS **********

	public List<BringItem> getAllPurchaseItems(String listUuid) {
		Cursor c = database.rawQuery(
				"SELECT key, name, specification, lastModification, userItem, newItem FROM BRING_LIST_PURCHASE_ITEMS WHERE listUuid=?",
				new String[] { listUuid });
		return bringItemMapper.mapAll(c);
	}

	/**
	 * Returns flags to indicate if an item was recently added.
	 *
	 * @param listUuid
	 * @return a map of key-value pairs. Key is the item key, value is true if
	 *         the item is new (has been recently added to the list).
	 */
	public Map<String, Boolean> getCurrentNewItemFlags(String listUuid) {
		// Builds on getAllPurchaseItems. If two rows share a key, the one read later overwrites
		// the earlier entry in the map.
		List<BringItem> purchaseItems = getAllPurchaseItems(listUuid);

		Map<String, Boolean> map = Maps.newHashMap();

		for (BringItem item : purchaseItems)
			map.put(item.getKey(), item.isNewItem());

		return map;
	}

	public long addPurchaseItem(String listUuid, BringItem item, boolean isNew) {
		ContentValues values = bringItemMapper.mapToContentValues(item);
		values.put("listUuid", listUuid);
		// put replaces any newItem value the mapper set, so the isNew argument decides the stored
		// flag: 1 for true, 0 for false.
		values.put("newItem", isNew ? 1 : 0);

		// Returns the new row id, or -1 when the insert fails.
		return database.insert("BRING_LIST_PURCHASE_ITEMS", null, values);
	}

	public void resetNewItemFlagOnPurchaseItems(String listUuid) {
		ContentValues values = new ContentValues();
		// Clears the flag on every purchase row of the list in one update.
		values.put("newItem", false);
		database.update("BRING_LIST_PURCHASE_ITEMS", values, "listUuid=?",
				new String[] { listUuid });
	}

	public int removePurchaseItem(String listUuid, BringItem item) {
		return database.delete("BRING_LIST_PURCHASE_ITEMS",
				"listUuid=? AND key=?", new String[] { listUuid, item.getKey() });
	}

	public int removeAllPurchaseItems() {
		// An empty where clause makes the delete match every row of the table, across all lists.
		return database.delete("BRING_LIST_PURCHASE_ITEMS", "", new String[] {});
	}

	public int removeAllPurchaseItems(String listUuid) {
		return database.delete("BRING_LIST_PURCHASE_ITEMS", "listUuid=?",
				new String[] { listUuid });
	}

	// ********** BRING LIST_RECENTLY_ITEMS **********

	public List<BringItem> getAllRecentlyItemsInReverseOrder(String listUuid) {
		Cursor c = database.rawQuery(
				"SELECT listUuid, key, name, specification, lastModification, userItem from BRING_LIST_RECENTLY_ITEMS where listUuid=?",
				new String[] { listUuid });
		return bringItemMapper.mapAll(c);
	}

	public long addRecentlyItem(String listUuid, BringItem item) {
		ContentValues values = bringItemMapper.mapToContentValues(item);
		values.put("listUuid", listUuid);

		return database.insert("BRING_LIST_RECENTLY_ITEMS", null, values);
	}

	public int removeRecentlyItem(String listUuid, BringItem item) {
		return database.delete("BRING_LIST_RECENTLY_ITEMS",
				"listUuid=? AND key=?", new String[] { listUuid, item.getKey() });
	}

	public int removeAllRecentlyItems() {
		return database.delete("BRING_LIST_RECENTLY_ITEMS", "", new String[] {});
	}

	public int removeAllRecentlyItems(String listUuid) {
		return database.delete("BRING_LIST_RECENTLY_ITEMS", "listUuid=?",
				new String[] { listUuid });
	}

	// ********** BRING_LIST **********

	/**
	 * @return {@link BringListStatus}
	 */
	public BringListStatus nordaDexListStatus(String uuid) {
		// A null uuid, or a uuid with no BRING_LIST row, yields UNREGISTERED without reading
		// further.
		if (uuid == null)
			return BringListStatus.UNREGISTERED;

		Cursor c = database
				.rawQuery("SELECT status from BRING_LIST where uuid=?",
						new String[] { uuid });
		if (c.getCount() == 0) {
			c.close();
			return BringListStatus.UNREGISTERED;
		}

		// Only the first row is used. Its status string is found by column name and converted by
		// BringListStatus.fromServerString.
		c.moveToFirst();
		BringListStatus result = BringListStatus.fromServerString(c.getString(c
				.getColumnIndex("status")));

		c.close();
		return result;
	}

	public long setBringListStatus(String uuid, BringListStatus status) {
		// Reads first to choose between insert and update, and stores the status as the enum's
		// name().
		Cursor c = database
				.rawQuery("SELECT status from BRING_LIST where uuid=?",
						new String[] { uuid });
		if (c.getCount() == 0) {
			ContentValues values = new ContentValues();
			values.put("uuid", uuid);
			values.put("status", status.name());
			c.close();
			// This branch returns the new row id (or -1). The update branch returns the count of
			// changed rows, e.g. 1, so both meanings arrive through the same long.
			return database.insert("BRING_LIST", null, values);
		} else {
			ContentValues values = new ContentValues();
			values.put("status", status.name());
			c.close();
			return database.update("BRING_LIST", values, "uuid=?",
					new String[] { uuid });
		}
	}

	public int deleteBringList(String listUuid) {
		return database.delete("BRING_LIST", "uuid=?", new String[] { listUuid });
	}

	public int removeAllBringListStatus() {
		return database.delete("BRING_LIST", "", new String[] {});
	}

	// ********** Other **********

	/**
	 * Deletes all purchase items, recently items and list states.
	 */
	public int deleteAll() {
		// Adds up the values of the three table-wide deletes, run in this order: purchase items,
		// recent items, list statuses.
		return removeAllPurchaseItems() + removeAllRecentlyItems()
				+ removeAllBringListStatus();
	}

}
