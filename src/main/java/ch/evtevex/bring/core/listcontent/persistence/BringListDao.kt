/*
 * Reads and writes a list's purchase items, recently-used items and status in SQLite. Writes go
 * through the BriteDatabase, and all of them except removeOverflowItems run inside a transaction.
 * addPurchaseAndRecentlyItems opens an outer transaction around the two replace methods, so both
 * tables change together. Reads use raw queries on the plain SQLiteDatabase. Rows become
 * BringServerListItem through the shared bringItemMapper, and then BringItem through toBringItem.
 */
package ch.evtevex.bring.core.listcontent.persistence

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringServerListItem
import ch.evtevex.bring.core.listcontent.persistence.mapper.BringItemMapper
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.utils.extensions.asSequence
import ch.evtevex.bring.utils.extensions.joinToSQLList
import com.squareup.sqlbrite2.BriteDatabase
import javax.inject.Inject
import timber.log.Timber

class BringListDao @Inject constructor(
	val database: SQLiteDatabase,
	val briteDatabase: BriteDatabase
) {

	companion object {
		@JvmStatic
		fun toBringItem(item: BringServerListItem): BringItem {
			val itemId = item.itemId
			return BringItem(
				uuid = item.uuid,
				itemId = itemId,
				name = itemId,
				specification = item.specification,
				attributes = item.attributes
			)
		}
	}

    /**
     * One mapper serves every read and write here, and the cursor function classes reach it
     * through this DAO.
     */
    val bringItemMapper = BringItemMapper()

	/**
	 * Built on first use and shared; each caller binds the list uuid before running it.
	 */
	val purchaseCountStatement: SQLiteStatement by lazy {
		database.compileStatement("SELECT count(rowid) FROM BRING_LIST_PURCHASE_ITEMS WHERE listUuid=?")
	}

	fun addPurchaseAndRecentlyItems(listUuid: String, purchase: List<BringServerListItem>, recently: List<BringServerListItem>) {
		// The inner transactions of the two calls nest in this one, so a failure while writing
		// recently items also rolls back the replaced purchase items.
		val transaction = briteDatabase.newTransaction()
		try {
			addPurchaseItems(listUuid, purchase)
			addRecentlyItems(listUuid, recently)
			transaction.markSuccessful()
		} catch (e: Throwable) {
			Timber.e(e, "Error during transaction")
			// The error is rethrown after logging, and end() in finally runs without
			// markSuccessful, so the transaction rolls back.
			throw e
		} finally {
			transaction.end()
		}
	}

	fun addPurchaseItems(listUuid: String, purchase: List<BringServerListItem>) {
		val transaction = briteDatabase.newTransaction()
		try {
			// All of the list's rows are deleted first, so afterwards the table holds exactly
			// `purchase`; an empty list leaves the list with no purchase items.
			briteDatabase.delete("BRING_LIST_PURCHASE_ITEMS", "listUuid=?", listUuid)
			purchase.forEach { item ->
				val values = bringItemMapper.mapToContentValues(item)
				values.put("listUuid", listUuid)
				// The flag is stored as 1 or 0, because SQLite has no boolean column type.
				values.put("newItem", if (item.isNewItem) 1 else 0)
				briteDatabase.insert("BRING_LIST_PURCHASE_ITEMS", values)
			}
			transaction.markSuccessful()
		} catch (e: Throwable) {
			Timber.e(e, "Error during transaction")
			throw e
		} finally {
			transaction.end()
		}
	}

	fun addRecentlyItems(listUuid: String, recently: List<BringServerListItem>) {
		val transaction = briteDatabase.newTransaction()
		try {
			// Replaces rather than merges: the old recently rows of this list are cleared before
			// the new ones are inserted.
			briteDatabase.delete("BRING_LIST_RECENTLY_ITEMS", "listUuid=?", listUuid)
			recently.forEach { item ->
				val values = bringItemMapper.mapToContentValues(item)
				values.put("listUuid", listUuid)
				briteDatabase.insert("BRING_LIST_RECENTLY_ITEMS", values)
			}
			transaction.markSuccessful()
		} catch (e: Throwable) {
			Timber.e(e, "Error during transaction")
			throw e
		} finally {
			transaction.end()
		}
	}

    /**
     * The table name is put into the SQL text because ? binds only values; listUuid and itemUuid
     * are bound. The result is the first row that maps to a non-null item, or null.
     */
    fun nordaDexItemByUuid(table: String, listUuid: String, itemUuid: String): BringItem? {
        val cursor = database.rawQuery("SELECT * FROM $table WHERE listUuid = ? AND uuid = ?", arrayOf(listUuid, itemUuid))
        val item = cursor.asSequence()
                .mapNotNull { c -> bringItemMapper.mapWithoutClosing(c)?.let { toBringItem(it) } }
                .firstOrNull()
        // The sequence is lazy, so the cursor must stay open until firstOrNull has run, and only
        // then can it be closed.
        cursor.close()
        return item
    }

	fun getCurrentNewItemFlags(listUuid: String): Map<String, Boolean> {
		val cursor = database.rawQuery("SELECT uuid, `key`, name, specification, attributes, lastModification, userItem, newItem FROM BRING_LIST_PURCHASE_ITEMS WHERE listUuid=?", arrayOf(listUuid))
		// Pairs each uuid with its newItem flag; on a duplicate uuid, toMap keeps the last row.
		// Rows with a null uuid are dropped, which makes the cast to String hold.
		return bringItemMapper.mapAll(cursor)
			.map { it.uuid to it.isNewItem }
			.toMap()
            .filterKeys { it != null }
            .mapKeys { it.key as String }
	}

	// Keeps the newest `count` items of the list and deletes all older ones
	fun removeOverflowItems(count: Int, listUuid: String): List<BringServerListItem> {
		// The query has no ORDER BY, so rows arrive in SQLite's order, and reversed() treats the
		// last ones returned as the newest.
		val cursor = database.rawQuery("SELECT listUuid, uuid, `key`, name, specification, attributes, lastModification, userItem FROM BRING_LIST_RECENTLY_ITEMS WHERE listUuid=?", arrayOf(listUuid))
		// Example: rows r1..r5 with count 3 reverse to r5..r1; take keeps r5, r4 and r3, and r2
		// and r1 are removed. A count of 0 removes all rows, and a negative count makes take
		// throw.
		val toRemove = bringItemMapper.mapAll(cursor).reversed().let { itemList ->
			itemList.minus(itemList.take(count))
		}

		// Each delete runs on its own, outside any transaction. Rows with a uuid are matched by
		// uuid, and the rest by key equal to itemId.
		toRemove.forEach { item ->
			item.uuid?.let {
				briteDatabase.delete("BRING_LIST_RECENTLY_ITEMS", "listUuid=? AND uuid=?", listUuid, it)
			} ?: briteDatabase.delete("BRING_LIST_RECENTLY_ITEMS", "listUuid=? AND key=?", listUuid, item.itemId)
		}

		return toRemove
	}

	fun removePurchaseAndRecentlyItems(listUuid: String, items: List<BringItem>) {
		val transaction = briteDatabase.newTransaction()
		try {
			// A null uuid is passed on as an empty string to build the IN list.
			val uuidJoined = items.joinToSQLList { it.uuid ?: "" }
			// Both tables are cleared with the same uuid list in one transaction, so neither
			// delete stays without the other.
			briteDatabase.delete("BRING_LIST_PURCHASE_ITEMS", "listUuid=? AND uuid IN (" + uuidJoined + ")", listUuid)
			briteDatabase.delete("BRING_LIST_RECENTLY_ITEMS", "listUuid=? AND uuid IN (" + uuidJoined + ")", listUuid)
			transaction.markSuccessful()
		} catch (e: Throwable) {
			Timber.e(e, "Error during transaction")
			throw e
		} finally {
			transaction.end()
		}
	}

	/**
	 * With no listUuid, the status is guessed from the other lists.
	 */
	fun nordaDexListStatus(listUuid: String?): BringListStatus {
		if (listUuid == null) {
			return getBestGuessListStatusIfNotFound()
		}
		database.rawQuery("SELECT status from BRING_LIST where uuid=?", arrayOf(listUuid)).use { cursor ->
			if (cursor.count == 0) {
				return getBestGuessListStatusIfNotFound()
			}
			cursor.moveToFirst()
			val status = cursor.getString(cursor.getColumnIndex("status"))
			// Matches the enum name ignoring case, so "registered" gives REGISTERED; an
			// unrecognised or NULL status gives UNREGISTERED.
			return BringListStatus.values().find { it.name.equals(status, ignoreCase = true) } ?: BringListStatus.UNREGISTERED
		}
	}

	fun getBestGuessListStatusIfNotFound(): BringListStatus {
		// REGISTERED if any list has a status other than UNREGISTERED. Rows with a NULL status
		// fail `status != ?` in SQL, so they do not count.
		val found = database.rawQuery("SELECT status from BRING_LIST WHERE status != ?", arrayOf(BringListStatus.UNREGISTERED.name)).use {
			it.count != 0
		}
		return if (found) BringListStatus.REGISTERED else BringListStatus.UNREGISTERED
	}
}
