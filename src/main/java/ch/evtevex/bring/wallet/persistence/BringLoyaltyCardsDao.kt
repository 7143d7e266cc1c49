package ch.evtevex.bring.wallet.persistence

import android.database.sqlite.SQLiteDatabase

import ch.evtevex.bring.wallet.model.BringLoyaltyCard

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Card access for the LOYALTY_CARDS table, with row conversion done by BringLoyaltyCardsDaoMapper.
 */
@Singleton
class BringLoyaltyCardsDao @Inject constructor(private val database: SQLiteDatabase) {

	private val mapper = BringLoyaltyCardsDaoMapper()

	/**
	 * Get all loyalty cards from [TABLE_NAME].
	 *
	 * @return list of [BringLoyaltyCard] and always sorted by card order.
	 */
	fun getAll(): List<BringLoyaltyCard> {
		// Any failure, including an unknown codeType name, is logged and yields an empty list
		// instead of throwing.
		return try {
			val query = database.rawQuery(QUERY_FETCH_ALL_LOYALTY_CARDS, arrayOf())
			// sortedBy is stable, so cards sharing an order value keep the query's row order.
			mapper.mapAll(query).sortedBy { loyaltyCard -> loyaltyCard.order }
		} catch (throwable: Throwable) {
			Timber.e(throwable, "failed to load loyalty cards from database")
			emptyList()
		}
	}

	/**
	 * Creates new loyalty card in [TABLE_NAME].
	 *
	 * @param loyaltyCard [BringLoyaltyCard] to create.
	 * @return the row ID of the newly inserted row, or -1 if an error occurred.
	 */
	fun createCard(loyaltyCard: BringLoyaltyCard): Long {
		val contentValues = mapper.mapToContentValues(loyaltyCard)
		// With CONFLICT_REPLACE, a row clashing on a unique column is deleted and replaced by this
		// one.
		return database.insertWithOnConflict(TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)
	}

	/**
	 * Update loyalty card from [TABLE_NAME] by [BringLoyaltyCard.uuid].
	 *
	 * @param loyaltyCard [BringLoyaltyCard] to update.
	 * @return the number of rows affected.
	 */
	fun updateCard(loyaltyCard: BringLoyaltyCard): Int {
		// cardOrder is not written, so the stored order survives an update.
		val contentValues = mapper.mapToContentValuesWithoutOrder(loyaltyCard)
		return database.updateWithOnConflict(TABLE_NAME, contentValues, "uuid = ?", arrayOf(loyaltyCard.uuid),
				SQLiteDatabase.CONFLICT_REPLACE)
	}

	/**
	 * Delete all loyalty cards from [TABLE_NAME].
	 *
	 * @return the number of rows affected if a whereClause is passed in, 0 otherwise.
	 */
	fun deleteAll(): Int {
		return database.delete(TABLE_NAME, "", arrayOf())
	}

	/**
	 * Delete loyalty card from [TABLE_NAME] by [BringLoyaltyCard.uuid].
	 *
	 * @return the number of rows affected.
	 */
	fun deleteByUuid(loyaltyCardUuid: String): Int {
		return database.delete(TABLE_NAME, "uuid = ?", arrayOf(loyaltyCardUuid))
	}

	/**
	 * Delete all cards from database which not exists in the [loyaltyCards] list
	 */
	fun deleteAllNotOnBackend(loyaltyCards: List<BringLoyaltyCard>) {
		val loyaltyCardUuids = loyaltyCards.map { it.uuid }
		// An empty list selects every stored card. A stored card with a null uuid that is absent
		// from the list makes requireNoNulls throw before anything is deleted.
		val uuidsToDelete = getAll()
				.map { it.uuid }
				.filter { it !in loyaltyCardUuids }
				.requireNoNulls()

		uuidsToDelete.forEach { deleteByUuid(it) }
	}

	companion object {

		private const val TABLE_NAME = "LOYALTY_CARDS"

		/**
		 * Must name every column map reads; a missing one gives index -1 and the read fails.
		 */
		private const val QUERY_FETCH_ALL_LOYALTY_CARDS = "SELECT uuid, name, retailer, code, codeType, backgroundColor, logoImage, showOnMain, cardOrder  " +
				"FROM $TABLE_NAME"
	}
}
