/*
 * Memoizes column indexes by name, including -1 for missing columns. The first cursor passed fixes
 * each index, so one instance should only serve cursors with the same column layout.
 */
package ch.evtevex.common.persistence.dao

import android.database.Cursor
import androidx.collection.ArrayMap

internal class ColumnIndexCache {
    private val cache: ArrayMap<String?, Int> = ArrayMap()

    fun getColumnIndex(cursor: Cursor, columnName: String?): Int {
        if (!cache.containsKey(columnName)) {
            cache[columnName] = cursor.getColumnIndex(columnName)
        }

        return cache.getValue(columnName)
    }
}
