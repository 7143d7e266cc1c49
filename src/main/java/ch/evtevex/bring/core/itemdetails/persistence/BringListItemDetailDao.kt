package ch.evtevex.bring.core.itemdetails.persistence

import androidx.core.content.contentValuesOf

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.utils.extensions.asSequence

import com.squareup.sqlbrite2.BriteDatabase

import java.io.IOException
import java.util.Optional

import javax.inject.Inject

class BringListItemDetailDao @Inject constructor(
	val briteDatabase: BriteDatabase,
) {

	/**
	 * condition is pasted into the SQL text as is, so it must be a valid expression. Only listUuid
	 * and itemId are bound.
	 */
	fun checkNumberOfItemDetailsWithCondition(listUuid: String, itemId: String, condition: String): Int {
		val query =
			"SELECT count(itemId) FROM ITEM_DETAILS WHERE listUuid = ? AND itemId = ? AND $condition"
		val cursorHasItem = briteDatabase.query(query, listUuid, itemId)
		// count() always yields one row, so moveToFirst succeeds and gives 0 when nothing matches.
		cursorHasItem.moveToFirst()
		val itemDetailCount = cursorHasItem.getInt(0)
		cursorHasItem.close()
		return itemDetailCount
	}

	@Throws(IOException::class)
	fun getItemDetailForListUuidAndItemId(listUuid: String, itemId: String): Optional<BringListItemDetail> {
		briteDatabase.query(
			"SELECT itemDetailUuid, listUuid, itemId, userIconItemId, userSectionId, s3ImageUrl, localRelativeImageUri, assignedTo FROM ITEM_DETAILS WHERE listUuid=? AND itemId=?",
			listUuid,
			itemId,
		).use { cursor ->
			return Optional.ofNullable(
				cursor.asSequence()
					.map(BringListItemDetailMapper::mapRowWithoutClosing)
					.firstOrNull(),
			)
		}
	}

	/**
	 * updates the entry of an item in a list with the remote url and the local relative image uri
	 *
	 * @param listUuid of the list
	 * @param itemId of the item
	 * @param remoteUrl the remote url of the item image
	 * @param localRelativeImageUri relative uri of the item image
	 */
	fun updateBringListItemWithImageUrls(listUuid: String, itemId: String, remoteUrl: String, localRelativeImageUri: String?) {

		// A null localRelativeImageUri clears the stored value. All rows for this list and item
		// are updated.
		val contentValues = contentValuesOf(
			"s3ImageUrl" to remoteUrl,
			"localRelativeImageUri" to localRelativeImageUri,
		)

		briteDatabase.update(
			"ITEM_DETAILS",
			contentValues,
			"listUuid=? AND itemId=?",
			listUuid,
			itemId,
		)
	}
}
