/*
 * Stores item translations in ITEMTRANSLATIONS through a lazily compiled INSERT OR REPLACE
 * statement that is reused and rebound on each call. No BriteDatabase is involved, so these writes
 * raise no change notifications for observers.
 */
package ch.evtevex.bring.core.catalog

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement


class BringItemTranslationDao(val database: SQLiteDatabase) {

  val insertStatement: SQLiteStatement by lazy {
    database.compileStatement("INSERT OR REPLACE INTO ITEMTRANSLATIONS (itemId, itemName, articleLanguage, origin) values (?, ?, ?, ?);")
  }

  private val deleteStatementWithArticleLanguageAndOrigin: SQLiteStatement by lazy {
    database.compileStatement("DELETE FROM ITEMTRANSLATIONS WHERE origin = ? AND articleLanguage = ?")
  }

  private val deleteStatementWithOrigin: SQLiteStatement by lazy {
    database.compileStatement("DELETE FROM ITEMTRANSLATIONS WHERE origin = ?")
  }

  fun insertOrUpdate(databaseTranslation: DatabaseItemTranslation): Long {
    val insert = insertStatement
    insert.bindString(1, databaseTranslation.itemId)
    insert.bindString(2, databaseTranslation.itemName)
    insert.bindString(3, databaseTranslation.articleLanguage)
    insert.bindString(4, databaseTranslation.origin)
    // Runs directly on SQLite and returns the inserted row id, or -1 if the insert fails.
    return insertStatement.executeInsert()
  }

}
