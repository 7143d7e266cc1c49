/*
 * Writes one item icon row into ITEMICONS through a single compiled statement. The statement is
 * rebound on each call and executed via BriteDatabase, so observers of ITEMICONS see the insert.
 */
package ch.evtevex.bring.core.catalog.persistence

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import ch.evtevex.bring.core.catalog.domain.DatabaseIcon
import com.squareup.sqlbrite2.BriteDatabase

class BringItemIconDao(val database: SQLiteDatabase,
                                val briteDatabase: BriteDatabase) {

    /**
     * On a constraint conflict, INSERT OR REPLACE swaps the old row for the new one, so writing
     * the same icon again acts as an update.
     */
    val insertStatement: SQLiteStatement by lazy { database.compileStatement("INSERT OR REPLACE INTO ITEMICONS (itemId, iconId, icon, articleLanguage, origin) values (?, ?, ?, ?, ?);") }
    val deleteStatementWithArticleLanguageAndOrigin: SQLiteStatement by lazy { database.compileStatement("DELETE FROM ITEMICONS WHERE origin = ? AND articleLanguage = ?") }
    val deleteStatementWithOrigin: SQLiteStatement by lazy { database.compileStatement("DELETE FROM ITEMICONS WHERE origin = ?") }

    fun insertOrUpdate(itemIcon: DatabaseIcon) {
        val itemId: String = itemIcon.itemId
        val icon: String? = itemIcon.icon
        with(insertStatement) {
            bindString(1, itemId)
            val iconId: String? = itemIcon.iconId
            // Blank ids and icons are stored as SQL NULL rather than empty text. bindNull also
            // clears any value left bound from a previous call.
            if (!iconId.isNullOrBlank()) {
                bindString(2, iconId)
            }
            else {
                bindNull(2)
            }
            if (!icon.isNullOrBlank()) {
                bindString(3, icon)
            }
            else {
                bindNull(3)
            }
            bindString(4, itemIcon.articleLanguage)
            bindString(5, itemIcon.origin.dbValue)
        }
        briteDatabase.executeInsert("ITEMICONS", insertStatement)
    }

}
