/*
 * Inserts message rows into the MESSAGE table through the injected SQLiteDatabase. addMessage
 * builds an entity stamped with the current epoch milliseconds, then copies every field except the
 * id into ContentValues column by column.
 */
package ch.evtevex.bring.misc.messages.persistence

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.squareup.sqlbrite2.BriteDatabase
import javax.inject.Inject
import org.joda.time.DateTime

class BringMessageDao @Inject constructor(val database: SQLiteDatabase, val briteDatabase: BriteDatabase) {

    fun addMessage(sortOrder: Int, identifier: String, configuration: String) {
        // the id is assigned by the database on insert
        val messageEntity = BringMessageEntity(
            -1, identifier, configuration, DateTime.now().millis, null, null, null, sortOrder.toLong())
        val values = ContentValues()
        values.put("identifier", messageEntity.identifier)
        values.put("configuration", messageEntity.configuration)
        values.put("creationDate", messageEntity.creationDate)
        // dismissalDate, shownOnRun and shownOnDate are null at this point, so these three columns
        // are stored as SQL NULL.
        values.put("dismissalDate", messageEntity.dismissalDate)
        values.put("shownOnRun", messageEntity.shownOnRun)
        values.put("shownOnDate", messageEntity.shownOnDate)
        values.put("sortOrder", messageEntity.sortOrder)
        database.insert("MESSAGE", null, values)
    }
}
