/*
 * Synchronously queries the store's database for every item detail row of one list uuid and maps
 * the cursor to details; unlike observeAllListItemDetailsForList, it emits once and does not swap
 * errors for an empty list.
 */
package ch.evtevex.bring.core.itemdetails

import android.database.Cursor

import ch.evtevex.bring.core.itemdetails.persistence.BringListItemDetailMapper

import java.util.concurrent.Callable

internal class ItemDetailsForListCallable(
	val store: BringLocalListItemDetailStore,
	val listUuid: String
) : Callable<List<BringListItemDetail>> {

	override fun call(): List<BringListItemDetail> {
		val cursor: Cursor = store.listItemDetailDao.briteDatabase.query(
			"SELECT itemDetailUuid, listUuid, itemId, userIconItemId, userSectionId, s3ImageUrl, localRelativeImageUri, assignedTo FROM ITEM_DETAILS  WHERE listUuid=?",
			listUuid
		)
		return BringListItemDetailMapper.mapAll(cursor)
	}
}
