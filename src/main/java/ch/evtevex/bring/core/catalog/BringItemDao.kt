/*
 * Removes catalog items from the ITEMS table by origin, optionally narrowed by article language or
 * by a list of ids to keep. Deletes go through BriteDatabase with the table name, so its observers
 * of ITEMS are notified. Statements are compiled lazily on first use and then reused with fresh
 * bindings on each call.
 */
package ch.evtevex.bring.core.catalog

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

import com.squareup.sqlbrite2.BriteDatabase

import ch.evtevex.bring.utils.extensions.joinToSQLList

import timber.log.Timber

class BringItemDao(val database: SQLiteDatabase, val briteDatabase: BriteDatabase) {

  /**
   * Its eight placeholders follow the column list, itemName first; INSERT OR REPLACE overwrites a
   * row that conflicts on a unique constraint.
   */
  val insertStatement: SQLiteStatement by lazy {
    database.compileStatement("INSERT OR REPLACE INTO ITEMS (itemName, itemId, itemValidFrom, itemValidTo, specification, icon, articleLanguage, origin) values (?, ?, ?,?, ?, ?, ?, ?);")
  }

  val deleteStatementWithArticleLanguageAndOrigin: SQLiteStatement by lazy {
    database.compileStatement("DELETE FROM ITEMS WHERE origin = ? AND articleLanguage = ?")
  }

  private val deleteStatementWithOrigin: SQLiteStatement by lazy {
    database.compileStatement("DELETE FROM ITEMS WHERE origin = ?")
  }

  // Removes all items of the origin whose ids are not contained in the given list
  fun deleteNoLongerPartOfUpdate(origin: String, items: List<BringLocalCatalogStore.DatabaseItem>) {
    // With no ids to keep, every item of the origin is deleted. Otherwise the ids are inlined into
    // the SQL text while origin stays bound, so keeping ids a and b of origin X deletes every
    // other X item.
    val deletedItems = if (items.isNotEmpty()) {
      briteDatabase.delete(TABLE_ITEMS, "itemId NOT IN (${items.joinToSQLList { it.itemId }}) AND origin = ?", origin)
    } else {
      briteDatabase.delete(TABLE_ITEMS, "origin = ?", origin)
    }
    Timber.d("Deleted $deletedItems items with origin $origin")
  }

  fun deleteWithOrigin(origin: String, articleLanguage: String?): Int {
    // A null, empty or whitespace-only language deletes the whole origin. The shared statements
    // keep their bindings between calls, so each branch rebinds every parameter it uses.
    val deleted: Int = if (articleLanguage.isNullOrBlank()) {
      deleteStatementWithOrigin.bindString(1, origin)
      briteDatabase.executeUpdateDelete(TABLE_ITEMS, deleteStatementWithOrigin)
    } else {
      deleteStatementWithArticleLanguageAndOrigin.bindString(1, origin)
      deleteStatementWithArticleLanguageAndOrigin.bindString(2, articleLanguage)
      briteDatabase.executeUpdateDelete(TABLE_ITEMS, deleteStatementWithArticleLanguageAndOrigin)
    }
    Timber.d("Deleted $deleted items with $origin and articleLanguage $articleLanguage")
    return deleted
  }

  /**
   * Filled by CatalogItemWithIconAndNameMapper from one cursor row.
   */
  data class CatalogItemWithIconAndName(
    val itemId: String,
    val itemName: String,
    val icon: String,
    val origin: String
  )

  companion object {
    private const val TABLE_ITEMS = "ITEMS"
  }
}
