/*
 * Writes item icons into ITEMICONS through one lazily compiled INSERT OR REPLACE statement. The
 * statement runs via BriteDatabase, so observers of that table are notified.
 */
package ch.evtevex.bring.core.catalog

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

import com.squareup.sqlbrite2.BriteDatabase


class BringItemIconDao(val database: SQLiteDatabase, val briteDatabase: BriteDatabase) {

  val insertStatement: SQLiteStatement by lazy {
    database.compileStatement("INSERT OR REPLACE INTO ITEMICONS (itemId, iconId, icon, articleLanguage, origin) values (?, ?, ?, ?, ?);")
  }

  private val deleteStatementWithArticleLanguageAndOrigin: SQLiteStatement by lazy {
    database.compileStatement("DELETE FROM ITEMICONS WHERE origin = ? AND articleLanguage = ?")
  }

  private val deleteStatementWithOrigin: SQLiteStatement by lazy {
    database.compileStatement("DELETE FROM ITEMICONS WHERE origin = ?")
  }

  /**
   * The shared statement is rebound on all five positions each call. Returns the new row id, or -1
   * if the insert fails.
   */
  fun insertOrUpdate(itemIcon: DatabaseIcon): Long {
    val insert = insertStatement
    insert.bindString(1, itemIcon.itemId)
    // A blank iconId such as "" or "  " is stored as SQL NULL instead of an empty string. The icon
    // in position 3 gets the same rule.
    if (itemIcon.iconId.isNullOrBlank()) {
      insert.bindNull(2)
    } else {
      insert.bindString(2, itemIcon.iconId)
    }
    if (itemIcon.icon.isNullOrBlank()) {
      insert.bindNull(3)
    } else {
      insert.bindString(3, itemIcon.icon)
    }
    insert.bindString(4, itemIcon.articleLanguage)
    insert.bindString(5, itemIcon.origin)
    return briteDatabase.executeInsert("ITEMICONS", insert)
  }

}
