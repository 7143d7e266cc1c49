/*
 * Turns the current cursor row into a BringMessageEntity by looking up each column by name. The
 * cursor is neither moved nor closed here.
 */
package ch.evtevex.bring.misc.messages.persistence

import android.database.Cursor
import ch.evtevex.common.persistence.dao.RowMapper

object BringMessageEntityMapper : RowMapper<BringMessageEntity>() {

    override fun mapWithoutClosing(cursor: Cursor): BringMessageEntity {
        val c = cursor
        val id = c.getLong(c.getColumnIndex("_id"))
        val identifier = c.getString(c.getColumnIndex("identifier"))
        val configuration = c.getString(c.getColumnIndex("configuration"))
        val creationDate = c.getLong(c.getColumnIndex("creationDate"))
        // getLong cannot return null, so isNull is checked first to keep these three values null,
        // matching the NULLs that BringMessageDao writes on insert.
        val dismissalDate = c.getColumnIndex("dismissalDate").let { if (c.isNull(it)) null else c.getLong(it) }
        val shownOnRun = c.getColumnIndex("shownOnRun").let { if (c.isNull(it)) null else c.getLong(it) }
        val shownOnDate = c.getColumnIndex("shownOnDate").let { if (c.isNull(it)) null else c.getLong(it) }
        val sortOrder = c.getLong(c.getColumnIndex("sortOrder"))

        return BringMessageEntity(
            id,
            identifier,
            configuration,
            creationDate,
            dismissalDate,
            shownOnRun,
            shownOnDate,
            sortOrder)
    }
}
