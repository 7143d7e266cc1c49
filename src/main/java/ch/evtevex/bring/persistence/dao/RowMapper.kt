package ch.evtevex.bring.persistence.dao

import android.database.Cursor
import ch.evtevex.bring.utils.extensions.asSequence

/**
 * The [RowMapper] interface provides a unified way to map (convert) a single [Cursor] row into an
 * arbitrary object. All implementations should be able to work with the [Cursor] as-is, meaning
 * moving the position in the [Cursor] is acceptable as long as the original position is restored
 * before [RowMapper.mapWithoutClosing] returns.
 *
 * @param T The type which each [Cursor] row should be mapped to.
 */
abstract class RowMapper<T> {

    /**
     * Returns an object of type [T] representing a row in the [cursor] given.
     * The [cursor] is not closed by this class.
     */
    abstract fun mapWithoutClosing(cursor: Cursor): T?

    /**
     * Takes the cursor [c] given and maps each row to the appropriate object.
     *
     * *NOTE*: [c] will be closed after mapping.
     */
    fun mapAll(c: Cursor): List<T> {
        // use closes the cursor even if a mapping throws. Rows that map to null are dropped, so
        // the list can be shorter than the row count.
        return c.use {
            c.asSequence()
                .mapNotNull { mapWithoutClosing(it) }
                .toList()
        }
    }
}
