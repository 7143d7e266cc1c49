/*
 * Converts item details to and from ITEM_DETAILS rows, using the same column names in both
 * directions. Writes go through ContentValues, and reads come from a positioned Cursor.
 */
package ch.evtevex.bring.core.itemdetails.persistence

import android.content.ContentValues
import android.database.Cursor

import androidx.core.content.contentValuesOf

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.persistence.dao.RowMapper

object BringListItemDetailMapper : RowMapper<BringListItemDetail>() {

	/**
	 * remoteUrl is written to s3ImageUrl and localPath to localRelativeImageUri, matching the
	 * columns read back below.
	 */
	fun mapToContentValues(row: BringListItemDetail): ContentValues {
		return contentValuesOf(
			"itemDetailUuid" to row.uuid,
			"listUuid" to row.listUuid,
			"itemId" to row.itemId,
			"userIconItemId" to row.userIconItemId,
			"userSectionId" to row.userSectionId,
			"s3ImageUrl" to row.remoteUrl,
			"localRelativeImageUri" to row.localPath,
			"assignedTo" to row.assignedTo,
		)
	}

	/**
	 * Delegates so that the base mapper and callers using a method reference share one row-reading
	 * routine.
	 */
	public override fun mapWithoutClosing(cursor: Cursor): BringListItemDetail {
		return mapRowWithoutClosing(cursor)
	}

	/**
	 * Reads only the cursor's current row and neither moves nor closes the cursor. Each column
	 * must be present, since getColumnIndex returns -1 for a missing one.
	 */
	fun mapRowWithoutClosing(c: Cursor): BringListItemDetail {
		// The three identifying columns are read without a NULL check.
		val uuid = c.getString(c.getColumnIndex("itemDetailUuid"))
		val listUuid = c.getString(c.getColumnIndex("listUuid"))
		val itemId = c.getString(c.getColumnIndex("itemId"))
		// Optional columns become null when the stored value is NULL, and are then passed through
		// nullIfBlank.
		val userIconItemId = (if (c.isNull(c.getColumnIndex("userIconItemId"))) null else c.getString(c.getColumnIndex("userIconItemId")))
			.nullIfBlank()
		val userSectionId = (if (c.isNull(c.getColumnIndex("userSectionId"))) null else c.getString(c.getColumnIndex("userSectionId")))
			.nullIfBlank()
		val localImage = (if (c.isNull(c.getColumnIndex("localRelativeImageUri"))) null else c.getString(c.getColumnIndex("localRelativeImageUri")))
			.nullIfBlank()
		val remoteImage = (if (c.isNull(c.getColumnIndex("s3ImageUrl"))) null else c.getString(c.getColumnIndex("s3ImageUrl")))
			.nullIfBlank()
		val assignedTo = (if (c.isNull(c.getColumnIndex("assignedTo"))) null else c.getString(c.getColumnIndex("assignedTo")))
			.nullIfBlank()
		return BringListItemDetail(
			uuid = uuid,
			listUuid = listUuid,
			itemId = itemId,
			userIconItemId = userIconItemId,
			userSectionId = userSectionId,
			localPath = localImage,
			remoteUrl = remoteImage,
			assignedTo = assignedTo,
		)
	}
}
