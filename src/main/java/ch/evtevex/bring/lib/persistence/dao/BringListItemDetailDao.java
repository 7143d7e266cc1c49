/*
 * Reads and writes the ITEM_DETAILS table through a BriteDatabase. A row is addressed by listUuid
 * and itemId and may carry a separate itemDetailUuid. Read methods wrap their query in
 * Single.create, so nothing runs until a subscriber arrives, and map cursor rows with a
 * BringListItemDetailMapper. Write methods run at once, and the mapper also builds the
 * ContentValues for each partial update: image URLs, the uuid, or the icon, section and assignee
 * fields.
 */
package ch.evtevex.bring.lib.persistence.dao;

import android.content.ContentValues;
import android.database.Cursor;

import ch.evtevex.bring.lib.model.BringListItemDetail;
import ch.evtevex.bring.lib.persistence.mapper.BringListItemDetailMapper;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

@Singleton
public class BringListItemDetailDao {

	private final BringListItemDetailMapper bringListItemDetailMapper;
	private final BriteDatabase briteDatabase;

	/**
	 * String.format inserts the table name at %s. This column list is shared by every full-row
	 * query in the class.
	 */
	private final static String QUERY_FETCH_ITEM_DETAIL_FOR_LIST_AND_KEY = String.format("SELECT " + "itemDetailUuid," + " listUuid," + " itemId,"
			+ " userIconItemId," + " userSectionId," + " s3ImageUrl," + " localRelativeImageUri," + " assignedTo" + " FROM %s" + " WHERE listUuid=?" + " AND itemId=?", "ITEM_DETAILS");
	private final static String QUERY_FETCH_ITEM_DETAIL_UUID_FOR_LIST_AND_KEY = String.format("SELECT " + "itemDetailUuid" + " FROM %s" + " WHERE listUuid=?" + " AND itemId=?", "ITEM_DETAILS");

	private final static String QUERY_FETCH_UNSYNCED_ITEM_DETAILS = String.format("SELECT " + "itemDetailUuid," + " listUuid," + " itemId,"
			+ " userIconItemId," + " userSectionId," + " s3ImageUrl," + " localRelativeImageUri," + " assignedTo" + " FROM %s" + " WHERE listUuid=?", "ITEM_DETAILS");
	private final static String QUERY_FETCH_ITEM_DETAIL_FOR_UUID = String.format("SELECT " + "itemDetailUuid," + " listUuid," + " itemId,"
			+ " userIconItemId," + " userSectionId," + " s3ImageUrl," + " localRelativeImageUri," + " assignedTo" + " FROM %s" + " WHERE itemDetailUuid=?", "ITEM_DETAILS");

	@Inject
	public BringListItemDetailDao(BriteDatabase briteDatabase) {
		this.briteDatabase = briteDatabase;
		bringListItemDetailMapper = new BringListItemDetailMapper();
	}

	public Single<Optional<BringListItemDetail>> nordaDexListItemDetailForListUuidAndItemKey(String listUuid, String itemId) {

		// Runs the query on subscription. If several rows match, only the first mapped one is
		// emitted; no match gives Optional.absent rather than an error.
		return Single.create(emitter -> {
			Cursor c = briteDatabase.query(QUERY_FETCH_ITEM_DETAIL_FOR_LIST_AND_KEY, listUuid, itemId);

			List<BringListItemDetail> bringListItemDetails = bringListItemDetailMapper.mapAll(c);

			if (bringListItemDetails.size() > 0)
				emitter.onSuccess(Optional.of(bringListItemDetails.get(0)));
			else
				emitter.onSuccess(Optional.absent());

		});
	}

	public void addBringListItemDetail(BringListItemDetail bringListItemDetail) {

		ContentValues cv = bringListItemDetailMapper.mapToContentValues(bringListItemDetail);
		briteDatabase.insert("ITEM_DETAILS", cv);
	}

	public void updateBringListItemWithImageUrls(String listUuid, String itemId, String s3ImageUrl, String localRelativeImageUri) {
		ContentValues cv = bringListItemDetailMapper.mapToContentValuesForImageUrl(s3ImageUrl, localRelativeImageUri);

		briteDatabase.update("ITEM_DETAILS", cv, "listUuid=? AND itemId=?", listUuid, itemId);
	}

	public void updateBringListItemWithServerUuid(String listUuid, String itemId, String itemDetailUuid) {
		ContentValues cv = bringListItemDetailMapper.mapToContentValuesForServerUuid(itemDetailUuid);

		briteDatabase.update("ITEM_DETAILS", cv, "listUuid=? AND itemId=?", listUuid, itemId);
	}

	public void removeImageFromItemDetail(String listUuid, String itemId) {
		// Reuses the image-URL mapping with two empty strings, so both image columns are blanked,
		// not set to NULL.
		ContentValues cv = bringListItemDetailMapper.mapToContentValuesForImageUrl("", "");

		briteDatabase.update("ITEM_DETAILS", cv, "listUuid=? AND itemId=?", listUuid, itemId);
	}

	public void removeItemDetail(String listUuid, String itemId) {
		briteDatabase.delete("ITEM_DETAILS",
				"listUuid=? AND itemId=?",
				listUuid, itemId
		);
	}

	public void deleteAllListItemDetails() {
		// The where clause "1" is true for every row, so all item details of every list are
		// removed.
		briteDatabase.delete("ITEM_DETAILS", "1");
	}

	public void updateBringListItemDetail(String listUuid, String itemId, String userIconItemId, String userSectionId, String assignedTo) {
		ContentValues cv = bringListItemDetailMapper.mapToContentValuesForUpdate(userIconItemId, userSectionId, assignedTo);

		briteDatabase.update("ITEM_DETAILS", cv, "listUuid=? AND itemId=?", listUuid, itemId);
	}

	public Single<List<BringListItemDetail>> getAllItemDetails(String listUuid) {
		// Emits every item detail of the list. An empty cursor yields a new empty list without
		// calling the mapper.
		return Single.create(emitter -> {
			Cursor c = briteDatabase.query(QUERY_FETCH_UNSYNCED_ITEM_DETAILS, listUuid);

			if (c.getCount() > 0) // there are item details
				emitter.onSuccess(bringListItemDetailMapper.mapAll(c));

			else
				emitter.onSuccess(Lists.newArrayList());

			c.close();
		});
	}

	/**
	 * Doubles single quotes inside each value before placing it in the SQL. For example,
	 * uuidsToKeep ["a", "b'c"] and listUuid "L" produce NOT IN ('a', 'b''c') AND listUuid = 'L'.
	 * Rows with a NULL or empty itemDetailUuid are always kept.
	 */
	public void removeAllWithUuidNotInList(List<String> uuidsToKeep, String listUuid) {
		// deletes the list's item details whose uuid is set but not among uuidsToKeep
		String query = String.format("DELETE FROM %s WHERE itemDetailUuid IS NOT NULL AND itemDetailUuid <> '' AND itemDetailUuid NOT IN (%s) AND listUuid = '%s';", "ITEM_DETAILS",
				StringUtils.join(Lists.transform(uuidsToKeep, s -> "'" + String.valueOf(s).replace("'", "''") + "'"), ", "), String.valueOf(listUuid).replace("'", "''"));

		briteDatabase.execute(query);
	}

}
