package ch.evtevex.bring.persistence.dao

import android.database.Cursor
import androidx.collection.ArrayMap

/**
 * Caches the column index for each column name requested from a cursor.
 */
internal class ColumnIndexCache {

    /**
     * Serves as a cache store for already requested column indices.
     */
    private val cache = ArrayMap<String, Int>()

    /**
     * Retrieves the column index for a [Cursor] column name.
     *
     * Returns the index from the cache if the specified column name has already been requested,
     * otherwise calls through to [Cursor.getColumnIndex] and puts the new value in the cache.
     *
     * @param cursor The [Cursor] to request the column index from. Only used if the given [columnName] hasn't been requested already.
     * @param columnName The column to get the index of.
     * @return -1 if the column doesn't exist, first matching index otherwise.
     */
    fun getColumnIndex(cursor: Cursor, columnName: String): Int {
        // Keys are column names only. One instance therefore assumes every cursor passed in has
        // the same column layout. A missing column is cached as -1 and not looked up again.
        if (cache.indexOfKey(columnName) < 0) {
            cache[columnName] = cursor.getColumnIndex(columnName)
        }
        // This cannot fail, because the key is present at this point.
        return cache.getValue(columnName)
    }

}
