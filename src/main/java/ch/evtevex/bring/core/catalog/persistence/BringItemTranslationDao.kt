package ch.evtevex.bring.core.catalog.persistence

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import ch.evtevex.bring.core.catalog.domain.DatabaseItemTranslation

/**
 * There is no BriteDatabase here, so inserts go straight to the statement and no observers are
 * notified.
 */
internal class BringItemTranslationDao(val database: SQLiteDatabase) {

    val insertStatement: SQLiteStatement by lazy{ TranslationInsertFactory.compile(this) }
    val deleteStatementWithArticleLanguageAndOrigin: SQLiteStatement by lazy{ TranslationStatementFactory1.compile(this) }
    val deleteStatementWithOrigin: SQLiteStatement by lazy{ TranslationStatementFactory2.compile(this) }


    fun insertOrUpdate(databaseTranslation: DatabaseItemTranslation) {
        with(insertStatement) {
            // The binding order is itemId, itemName, articleLanguage, origin. It has to match the
            // compiled SQL.
            bindString(1, databaseTranslation.itemId)
            bindString(2, databaseTranslation.itemName)
            bindString(3, databaseTranslation.articleLanguage)
            bindString(4, databaseTranslation.origin.dbValue)
            executeInsert()
        }
    }
}
