/*
 * Inserts or replaces one item-name translation row in ITEMTRANSLATIONS, using a lazily compiled
 * statement that is bound field by field.
 */
package ch.evtevex.bring.core.catalog.persistence

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import ch.evtevex.bring.core.catalog.domain.DatabaseItemTranslation

class BringItemTranslationDao(val database: SQLiteDatabase) {

    val insertStatement: SQLiteStatement by lazy{ database.compileStatement("INSERT OR REPLACE INTO ITEMTRANSLATIONS (itemId, itemName, articleLanguage, origin) values (?, ?, ?, ?);") }
    val deleteStatementWithArticleLanguageAndOrigin: SQLiteStatement by lazy{ database.compileStatement("DELETE FROM ITEMTRANSLATIONS WHERE origin = ? AND articleLanguage = ?") }
    val deleteStatementWithOrigin: SQLiteStatement by lazy{ database.compileStatement("DELETE FROM ITEMTRANSLATIONS WHERE origin = ?") }


    fun insertOrUpdate(databaseTranslation: DatabaseItemTranslation) {
        with(insertStatement) {
            bindString(1, databaseTranslation.itemId)
            bindString(2, databaseTranslation.itemName)
            bindString(3, databaseTranslation.articleLanguage)
            bindString(4, databaseTranslation.origin.dbValue)
            // Executes on the statement itself rather than through a BriteDatabase, so no query
            // observers are notified of this write. All four fields are bound as strings.
            executeInsert()
        }
    }
}
