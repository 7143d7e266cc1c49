/*
 * Maps item detail rows to BringListItemDetail and builds the ContentValues for its writes. One
 * set holds all eight columns. Three partial sets each hold only some columns, so a write with one
 * of them changes just those columns.
 */
package ch.evtevex.bring.lib.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import ch.evtevex.bring.lib.model.BringListItemDetail;
import ch.evtevex.bring.lib.persistence.RowMapper;

public class BringListItemDetailMapper extends RowMapper<BringListItemDetail> {

	@Override
	public BringListItemDetail map(Cursor cursor) {
		String uuid = cursor.getString(cursor.getColumnIndex("itemDetailUuid"));
		String listUuid = cursor.getString(cursor.getColumnIndex("listUuid"));
		String itemId = cursor.getString(cursor.getColumnIndex("itemId"));
		String userIconItemId = cursor.getString(cursor.getColumnIndex("userIconItemId"));
		String userSectionId = cursor.getString(cursor.getColumnIndex("userSectionId"));
		String s3ImageUrl = cursor.getString(cursor.getColumnIndex("s3ImageUrl"));
		String localRelativeUri = cursor.getString(cursor.getColumnIndex("localRelativeImageUri"));
		String assignedTo = cursor.getString(cursor.getColumnIndex("assignedTo"));
		
		// The constructor takes its arguments by position, so this order must match its parameter
		// order; the localRelativeImageUri column fills the local relative uri argument.
		return new BringListItemDetail(uuid, listUuid, itemId, userIconItemId, userSectionId, s3ImageUrl, localRelativeUri, assignedTo);
	}
	
	public ContentValues mapToContentValues(BringListItemDetail entity) {
		ContentValues cv = new ContentValues();
		cv.put("itemDetailUuid", entity.getUuid());
		cv.put("listUuid", entity.getListUuid());
		cv.put("itemId", entity.getItemId());
		cv.put("userIconItemId", entity.getUserIconItemId());
		cv.put("userSectionId", entity.getUserSectionId());
		cv.put("s3ImageUrl", entity.getS3ImageUrl());
		cv.put("localRelativeImageUri", entity.getLocalRelativeUri());
		cv.put("assignedTo", entity.getAssignedTo());
		return cv;
	}

	/**
	 * Holds only itemDetailUuid, so an update with it replaces the row's uuid with the given
	 * server value and leaves every other column as it is.
	 */
	public ContentValues mapToContentValuesForServerUuid(String serverUuid) {
		ContentValues cv = new ContentValues();
		cv.put("itemDetailUuid", serverUuid);
		return cv;
	}
	
	/**
	 * Sets the remote image URL and the local relative uri together; a null argument is stored as
	 * SQL NULL for that column.
	 */
	public ContentValues mapToContentValuesForImageUrl(String imageUrl, String relativeUri) {
		ContentValues cv = new ContentValues();
		cv.put("s3ImageUrl", imageUrl);
		cv.put("localRelativeImageUri", relativeUri);
		return cv;
	}
	
	/**
	 * Changes section, icon and assignee in one write while leaving the uuid, list, item and image
	 * columns alone.
	 */
	public ContentValues mapToContentValuesForUpdate(String userSectionId, String userIconItemId, String assignedTo) {
		ContentValues cv = new ContentValues();
		cv.put("userSectionId", userSectionId);
		cv.put("userIconItemId", userIconItemId);
		cv.put("assignedTo", assignedTo);
		return cv;
	}
}
