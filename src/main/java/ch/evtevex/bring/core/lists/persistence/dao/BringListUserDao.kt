/*
 * Writes list membership rows to the LIST_USER table, each pairing a list UUID with a member's
 * public UUID, and keeps a compiled query that counts that member's other memberships.
 */
package ch.evtevex.bring.core.lists.persistence.dao

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

import androidx.core.content.contentValuesOf

import ch.evtevex.bring.core.model.BringListUser

import com.squareup.sqlbrite2.BriteDatabase

import javax.inject.Inject

class BringListUserDao @Inject constructor(
    val database: SQLiteDatabase,
    val briteDatabase: BriteDatabase
) {

    /**
     * Compiled on first access; callers bind the excluded list UUID at index 1 and the public user
     * UUID at index 2.
     */
    val countOfUserOtherList: SQLiteStatement by lazy {
        database.compileStatement("SELECT count(*) FROM LIST_USER WHERE listUuid != ? AND publicUserUuid = ?")
    }

    fun add(listUser: BringListUser) {
        val values = contentValuesOf(
            "listUuid" to listUser.listUuid,
            "publicUserUuid" to listUser.publicUuid
        )
        // Inserting through BriteDatabase rather than the raw database notifies any of its queries
        // observing LIST_USER.
        briteDatabase.insert("LIST_USER", values)
    }

}
