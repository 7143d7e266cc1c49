/*
 * Converts between cursor rows and BringListUser values, using the same two column names in both
 * directions.
 */
package ch.evtevex.bring.core.lists.persistence.mapper

import android.content.ContentValues
import android.database.Cursor
import ch.evtevex.bring.core.model.BringListUser
import ch.evtevex.bring.persistence.dao.RowMapper

object ListUserMapper : RowMapper<BringListUser>() {

    public override fun mapWithoutClosing(c: Cursor): BringListUser {
        // getColumnIndex returns -1 for a missing column, which makes getString throw.
        return BringListUser(c.getString(c.getColumnIndex("listUuid")), c.getString(c.getColumnIndex("publicUserUuid")))
    }

    fun mapToContentValues(row: BringListUser): ContentValues {
        val values = ContentValues()
        values.put("listUuid", row.listUuid)
        values.put("publicUserUuid", row.publicUuid)
        return values
    }
}
