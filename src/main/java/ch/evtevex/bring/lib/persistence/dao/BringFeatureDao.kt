/*
 * Reads and writes rows of the FEATURES table through one injected SQLiteDatabase, turning cursors
 * into BringFeature objects and back with a BringFeatureMapper. Both reads select the same three
 * columns, featureId, userUuid and expiry, either for every row or for one id.
 */
package ch.evtevex.bring.lib.persistence.dao

import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.lib.model.BringFeature
import ch.evtevex.bring.lib.persistence.mapper.BringFeatureMapper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringFeatureDao @Inject constructor(private val database: SQLiteDatabase) {
    private val featureMapper: BringFeatureMapper = BringFeatureMapper()

    val all: List<BringFeature>
        get() = featureMapper.mapAll(database.rawQuery("SELECT featureId, userUuid, expiry from " + TABLE_NAME, null))

    /**
     * Returns null when no row has this id; otherwise it maps the first matching row, and the
     * cursor is closed on both paths.
     */
    operator fun get(featureId: String): BringFeature? {
        val cursor = database.rawQuery(QUERY_FETCH_FEATURE, arrayOf(featureId))
        if (cursor.count == 0) {
            cursor.close()
            return null
        }

        cursor.moveToFirst()
        val feature = featureMapper.map(cursor)
        cursor.close()
        return feature
    }

    fun deleteAll(): Int {
        return database.delete(TABLE_NAME, "", arrayOf<String>())
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    fun create(feature: BringFeature): Long {
        return database.insert(TABLE_NAME, null, featureMapper.mapToContentValues(feature))
    }

    companion object {

        private val TABLE_NAME = "FEATURES"

        private val QUERY_FETCH_FEATURE = "SELECT featureId, userUuid, expiry FROM " +
                TABLE_NAME + " WHERE featureId=?"
    }
}
