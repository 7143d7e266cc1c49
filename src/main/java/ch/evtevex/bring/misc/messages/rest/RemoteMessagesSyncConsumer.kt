/*
 * Mirrors a received list of message configurations into the MESSAGE table. Undismissed rows whose
 * identifier is absent from the list are deleted first. Then each message, in its own transaction,
 * is either inserted or, when its row is not dismissed, updated with its new configuration and its
 * list position as sortOrder.
 */
package ch.evtevex.bring.misc.messages.rest

import android.content.ContentValues
import android.database.DatabaseUtils
import ch.evtevex.bring.misc.messages.model.BringMessageConfiguration
import ch.evtevex.bring.misc.messages.persistence.BringMessageEntity
import ch.evtevex.bring.misc.messages.persistence.BringMessageEntityMapper
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class RemoteMessagesSyncConsumer(private val store: BringLocalMessageStore) : Consumer<List<BringMessageConfiguration>> {

    override fun accept(remoteMessages: List<BringMessageConfiguration>) {
        store.messageDao.briteDatabase.delete(
            "MESSAGE", String.format(
                "(dismissalDate IS NULL OR dismissalDate = '') AND identifier <>'' AND identifier NOT IN (%s)",
                remoteMessages.map { message -> message.identifier }.map { str -> DatabaseUtils.sqlEscapeString(str) }.joinToString(", ")
            )
        )

        // Example: the table holds undismissed X and Z and dismissed W, and the list is [X, Y]; Z
        // is deleted, X gets the new configuration and sortOrder 0, Y is added at index 1, and W
        // stays as it was.
        remoteMessages.forEachIndexed { index, message ->
            Timber.i("post message for $message")
            val messageConfigString = store.gson.toJson(message)!!
            val identifier = message.identifier
            val database = store.messageDao.database
            database.beginTransaction()
            try {
                val cursor = database.rawQuery(
                    "SELECT _id, identifier, configuration, creationDate, dismissalDate, shownOnRun, shownOnDate, sortOrder FROM MESSAGE WHERE identifier = ?",
                    arrayOf(identifier)
                )
                var entity: BringMessageEntity? = null
                // The cursor is closed on both branches before any write.
                if (cursor.count == 0) {
                    cursor.close()
                } else {
                    cursor.moveToFirst()
                    entity = BringMessageEntityMapper.mapWithoutClosing(cursor)
                    cursor.close()
                }
                if (entity == null) {
                    store.messageDao.addMessage(index, identifier, messageConfigString)
                } else if (entity.dismissalDate == null || entity.dismissalDate == 0L) {
                    // Dismissed messages keep their stored configuration
                    val values = ContentValues()
                    values.put("configuration", messageConfigString)
                    values.put("sortOrder", index.toLong())
                    store.messageDao.briteDatabase.update("MESSAGE", values, "identifier = ?", identifier)
                }
                // Without this call endTransaction rolls back; an exception thrown before it also
                // skips it and undoes that message's writes.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }
}
