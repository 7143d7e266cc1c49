/*
 * Stores bundles as rows in one table and reads them back, and hands the conversion between
 * bundles and rows to a BringBundleMapper.
 */
package ch.evtevex.bring.bundles.persistence

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import ch.evtevex.bring.bundles.model.BringBundle

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BringBundleDao @Inject constructor(private val database: SQLiteDatabase) {
	private val bundleMapper = BringBundleMapper()

	val all: List<BringBundle>
		get() {
			try {
				val cursor = database.rawQuery(QUERY_FETCH_BUNDLES, arrayOf<String>())
				return bundleMapper.mapAll(cursor)
			} catch (t: Throwable) {
				Timber.e(t, "failed to load bundles from database")
				return emptyList()
			}

		}

	fun createOrUpdate(bundle: BringBundle): Long {
		val values: ContentValues = bundleMapper.mapToContentValues(bundle)

		// On a constraint conflict the old row is replaced instead of the insert failing; the
		// result is the new row ID, or -1 on error.
		return database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
	}

	fun deleteAll(): Int {
		return database.delete(TABLE_NAME, "", arrayOf<String>())
	}

	companion object {
		private var TABLE_NAME = "BUNDLES"
		private var QUERY_FETCH_BUNDLES = "SELECT data FROM $TABLE_NAME"
	}
}
