package ch.evtevex.common.persistence.dao

import android.database.Cursor
import ch.evtevex.bring.utils.extensions.asSequence

abstract class RowMapper<T> {
    /**
     * Closes the cursor when done and drops null results from mapWithoutClosing.
     */
    fun mapAll(c: Cursor): List<T> {
        return c.use {
            c.asSequence()
                .mapNotNull { mapWithoutClosing(it) }
                .toList()
        }
    }

    /**
     * Null when the row can't be mapped; mapAll skips such rows.
     */
    abstract fun mapWithoutClosing(cursor: Cursor): T?
}
