/*
 * Removes catalog item rows from the ITEMS table, either by origin (optionally narrowed to one
 * article language) or by keeping only the items named in an update. Deletes go through
 * BriteDatabase, so observers of ITEMS are told of the change, and each deleted-row count is
 * logged. The delete statements are compiled once, on first use, and rebound on every call, so
 * each call's bindings replace the previous ones.
 */
package ch.evtevex.bring.core.catalog.persistence

import android.database.sqlite.SQLiteStatement
import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.core.catalog.domain.CatalogEntityOrigin
import ch.evtevex.bring.core.catalog.domain.DatabaseItem
import ch.evtevex.bring.utils.extensions.joinToSQLList
import com.squareup.sqlbrite2.BriteDatabase
import timber.log.Timber

class BringItemDao(val database: SQLiteDatabase,
                            val briteDatabase: BriteDatabase) {

    val insertStatement: SQLiteStatement by lazy { database.compileStatement("INSERT OR REPLACE INTO ITEMS (itemName, itemId, itemValidFrom, itemValidTo, specification, icon, articleLanguage, origin) values (?, ?, ?,?, ?, ?, ?, ?);") }

    val deleteStatementWithArticleLanguageAndOrigin: SQLiteStatement by lazy { database.compileStatement("DELETE FROM ITEMS WHERE origin = ? AND articleLanguage = ?") }

    val deleteStatementWithOrigin: SQLiteStatement by lazy { database.compileStatement("DELETE FROM ITEMS WHERE origin = ?") }

    /**
     * Keeps only the rows of this origin whose itemId appears in items. For ids A and B, every row
     * of that origin with another itemId is removed. Rows of other origins are never touched.
     */
    fun deleteNoLongerPartOfUpdate(origin: CatalogEntityOrigin,
                                   items: List<DatabaseItem>) {
        val affectedRows = if (items.isNotEmpty()) {
            briteDatabase.delete("ITEMS", "itemId NOT IN (${items.joinToSQLList { it.itemId }}) AND origin = ?", origin.dbValue)
        }
        else {
            // An empty update means nothing of this origin remains, so all of its rows go.
            briteDatabase.delete("ITEMS", "origin = ?", origin.dbValue)
        }
        Timber.d("Deleted $affectedRows items with origin $origin")
    }

    /**
     * A null or blank articleLanguage, such as "  ", takes the origin-only statement and clears
     * that origin in every language. Returns the number of deleted rows.
     */
    fun deleteWithOrigin(origin: CatalogEntityOrigin, articleLanguage: String?): Int {
        val affectedRows: Int
        if (!articleLanguage.isNullOrBlank()) {
            with (deleteStatementWithArticleLanguageAndOrigin) {
                bindString(1, origin.dbValue)
                bindString(2, articleLanguage)
                affectedRows = briteDatabase.executeUpdateDelete("ITEMS", this)
            }
        }
        else {
            with (deleteStatementWithOrigin) {
                bindString(1, origin.dbValue)
                affectedRows = briteDatabase.executeUpdateDelete("ITEMS", this)
            }
        }
        Timber.d("Deleted $affectedRows items with $origin and articleLanguage $articleLanguage")
        return affectedRows
    }
}
