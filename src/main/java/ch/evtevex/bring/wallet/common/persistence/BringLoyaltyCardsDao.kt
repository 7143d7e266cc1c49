/*
 * Persists loyalty cards in the LOYALTY_CARDS SQLite table through an injected, shared database
 * handle. A private row mapper turns cards into ContentValues and cursor rows back into cards.
 * Inserts carry uuid and order, while updates deliberately leave both out, so editing a card keeps
 * its key and position. getAll reads every row and sorts it in memory by order.
 * deleteAllNotOnBackend builds on getAll and deleteByUuid to drop local cards absent from a
 * supplied list.
 */
package ch.evtevex.bring.wallet.common.persistence

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE
import ch.evtevex.bring.persistence.dao.RowMapper
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.orDefault
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import javax.inject.Inject
import timber.log.Timber

class BringLoyaltyCardsDao @Inject constructor(private val database: SQLiteDatabase) {

	private val mapper = object : RowMapper<BringLoyaltyCard>() {

		// Optional fields are stored as empty strings rather than NULL, and showOnMain as 1 or 0.
		// uuid and order are omitted so that updateCard cannot change them.
		fun mapToContentValuesWithoutOrder(loyaltyCard: BringLoyaltyCard): ContentValues {
			return ContentValues().apply {
				put(COL_NAME, loyaltyCard.name)
				put(COL_CODE, loyaltyCard.code)
				put(COL_CODETYPE, loyaltyCard.codeType.name)
				put(COL_RETAILER, loyaltyCard.retailer.orDefault(""))
				put(COL_BACKGROUNDCOLOR, loyaltyCard.backgroundColorHex.orDefault(""))
				put(COL_LOGOIMAGE, loyaltyCard.logoImage.orDefault(""))
				put(COL_SHOWONMAIN, if (loyaltyCard.showOnMain) 1 else 0)
			}
		}

		// This is the full column set used by createCard, adding uuid and order on top of the
		// shared fields.
		fun mapToContentValues(row: BringLoyaltyCard): ContentValues {
			val contentValues = mapToContentValuesWithoutOrder(row)

			contentValues.put(COL_UUID, row.uuid)
			contentValues.put(COL_ORDER, row.order)
			return contentValues
		}

		// This reverses the write mapping. Blank retailer, colour and logo values become null
		// again, showOnMain is true only for exactly 1, and the stored enum name is resolved
		// through findType.
		override fun mapWithoutClosing(c: Cursor): BringLoyaltyCard {

			val uuid = c.getString(c.getColumnIndex(COL_UUID))
			val name = c.getString(c.getColumnIndex(COL_NAME))
			val retailer = c.getString(c.getColumnIndex(COL_RETAILER)).nullIfBlank()
			val code = c.getString(c.getColumnIndex(COL_CODE))
			val codetype = c.getString(c.getColumnIndex(COL_CODETYPE))
			val backgroundColor = c.getString(c.getColumnIndex(COL_BACKGROUNDCOLOR)).nullIfBlank()
			val logoImage = c.getString(c.getColumnIndex(COL_LOGOIMAGE)).nullIfBlank()
			val showOnMain = c.getInt(c.getColumnIndex(COL_SHOWONMAIN)) == 1
			val order = c.getInt(c.getColumnIndex(COL_ORDER))

			return BringLoyaltyCard(uuid, name, code, BringBarcodeType.findType(codetype), retailer, showOnMain, backgroundColor, logoImage, order)
		}
	}

	fun getAll(): List<BringLoyaltyCard> {
		return try {
			// The query has no ORDER BY, so sorting by order happens here. Any exception,
			// including a mapping failure, is logged and yields an empty list, so callers cannot
			// tell a failed read from an empty table.
			mapper.mapAll(database.rawQuery(QUERY_FETCH_ALL_LOYALTY_CARDS, arrayOf())).sortedBy(BringLoyaltyCard::order)
		} catch (e: Throwable) {
			Timber.e(e, "failed to load loyalty cards from database")
			emptyList()
		}
	}

	fun createCard(loyaltyCard: BringLoyaltyCard): Long {
		// With CONFLICT_REPLACE, a constraint conflict replaces the existing row instead of
		// failing. The result is the new row id, or -1 on error.
		return database.insertWithOnConflict(TABLE_NAME, null, mapper.mapToContentValues(loyaltyCard), CONFLICT_REPLACE)
	}

	fun updateCard(loyaltyCard: BringLoyaltyCard): Int {
		// The match is by uuid. The result is the number of rows changed, 0 when no card has that
		// uuid.
		return database.updateWithOnConflict(TABLE_NAME, mapper.mapToContentValuesWithoutOrder(loyaltyCard), "$COL_UUID = ?", arrayOf(loyaltyCard.uuid), CONFLICT_REPLACE)
	}

	fun deleteAll(): Int {
		// An empty where clause makes SQLiteDatabase delete every row. The result is the count
		// removed.
		return database.delete(TABLE_NAME, "", arrayOf())
	}

	fun deleteByUuid(loyaltyCardUuid: String): Int {
		return database.delete(TABLE_NAME, "$COL_UUID = ?", arrayOf(loyaltyCardUuid))
	}

	/**
	 * Example: backend uuids [a, b] and stored [a, b, c] delete only c. If getAll fails, it
	 * returns an empty list, so nothing is deleted. Each removal runs as its own statement.
	 */
	fun deleteAllNotOnBackend(loyaltyCards: List<BringLoyaltyCard>) {
		val backendIds = loyaltyCards.map(BringLoyaltyCard::uuid)
		val dbIds = getAll().map(BringLoyaltyCard::uuid)

		dbIds.filterNot { it in backendIds }.requireNoNulls().forEach { deleteByUuid(it) }
	}

	companion object {

		private const val TABLE_NAME: String = "LOYALTY_CARDS"

		private const val COL_UUID: String = "uuid"
		private const val COL_NAME: String = "name"
		private const val COL_RETAILER: String = "retailer"
		private const val COL_CODE: String = "code"
		private const val COL_CODETYPE: String = "codeType"
		private const val COL_BACKGROUNDCOLOR: String = "backgroundColor"
		private const val COL_LOGOIMAGE: String = "logoImage"
		private const val COL_SHOWONMAIN: String = "showOnMain"
		private const val COL_ORDER: String = "cardOrder"

		private val QUERY_FETCH_ALL_LOYALTY_CARDS: String =
			"SELECT $COL_UUID, $COL_NAME, $COL_RETAILER, $COL_CODE, $COL_CODETYPE, $COL_BACKGROUNDCOLOR, $COL_LOGOIMAGE, $COL_SHOWONMAIN, $COL_ORDER  FROM $TABLE_NAME"
	}
}
