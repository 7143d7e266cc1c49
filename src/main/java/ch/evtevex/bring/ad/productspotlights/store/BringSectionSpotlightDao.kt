/*
 * Writes spotlights into the SQLite SPOTLIGHTS table through two lazily compiled statements that
 * are reused, and defines Row, the shape of one stored row. SyncResultConsumer runs
 * deleteStatement and then updateSpotlight inside one transaction. The store's reset() reuses
 * deleteStatement.
 */
package ch.evtevex.bring.ad.productspotlights.store

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import ch.evtevex.bring.ad.productspotlights.model.BringDatabaseSectionSpotlight
import ch.evtevex.bring.utils.extensions.bindStringOrNull
import com.squareup.sqlbrite2.BriteDatabase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringSectionSpotlightDao @Inject constructor(
	val database: SQLiteDatabase,
	val briteDatabase: BriteDatabase,
) {

	/**
	 * Compiled on first use and then reused, so all six placeholders are rebound before each
	 * execution.
	 */
	val insertStatement: SQLiteStatement by lazy {
		database.compileStatement("""
			|INSERT OR REPLACE INTO SPOTLIGHTS (
			|activeFrom,
			|activeTo,
			|campaign,
			|itemId,
			|sectionId,
			|title
			|) VALUES (
			| ?, ?, ?, ?, ?, ?
			|)""".trimMargin())
	}

	val deleteStatement: SQLiteStatement by lazy {
		database.compileStatement("""DELETE FROM SPOTLIGHTS""")
	}

	// Inserts one row per item id of the spotlight
	fun updateSpotlight(spotlight: BringDatabaseSectionSpotlight) = spotlight.itemIds.forEach { itemId ->
		with(insertStatement) {
			// Placeholders are 1-based and follow the column order above; a spotlight with three
			// item ids gives three rows that differ only in itemId.
			bindStringOrNull(1, spotlight.activeFrom)
			bindStringOrNull(2, spotlight.activeTo)
			bindStringOrNull(3, spotlight.campaign)
			bindStringOrNull(4, itemId)
			bindStringOrNull(5, spotlight.sectionId)
			bindStringOrNull(6, spotlight.title)
			briteDatabase.executeInsert("SPOTLIGHTS", this)
		}
	}

	data class Row(
		val activeFrom: String?,
		val activeTo: String?,
		val campaign: String?,
		val itemId: String,
		val sectionId: String,
		val title: String?,
	)
}
