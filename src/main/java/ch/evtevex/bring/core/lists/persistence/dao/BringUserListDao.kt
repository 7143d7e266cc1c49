/*
 * Stores list metadata (UUID, name, theme) in USER_LIST, where an insert that conflicts with an
 * existing row replaces that row. Batch writes reuse one lazily compiled statement inside a single
 * transaction, so a batch is committed whole or not at all.
 */
package ch.evtevex.bring.core.lists.persistence.dao

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

import ch.evtevex.bring.core.model.BringUserList

import javax.inject.Inject

class BringUserListDao @Inject constructor(
    val database: SQLiteDatabase
) {

    private val insertStatement: SQLiteStatement by lazy {
        database.compileStatement("INSERT OR REPLACE INTO USER_LIST"
            + " (listUuid, listName, listTheme"
            + ") VALUES (?, ?, ?)")
    }

    fun addOrUpdate(userList: BringUserList) {
        insertStatement.bindString(1, userList.listUuid)
        insertStatement.bindString(2, userList.listName)
        insertStatement.bindString(3, userList.listTheme)
        // Every call rebinds all three parameters before executing, so no value from the previous
        // row carries over.
        insertStatement.executeInsert()
    }

    fun addOrUpdateAll(userListsFromBackend: List<BringUserList>) {
        database.beginTransaction()
        try {
            for (userList in userListsFromBackend) {
                addOrUpdate(userList)
            }
            // Reached only if every row was written; an exception skips it, and endTransaction
            // then rolls back the whole batch.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

}
