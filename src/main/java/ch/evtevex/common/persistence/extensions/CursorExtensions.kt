package ch.evtevex.common.persistence.extensions

import android.database.Cursor

/**
 * The value of the named column in the current row; null when the cursor has no such column or
 * the value is SQL NULL.
 */
fun Cursor.readString(columnName: String): String? {
    val columnIndex = getColumnIndex(columnName)
    return if (columnIndex == -1 || isNull(columnIndex)) null else getString(columnIndex)
}
