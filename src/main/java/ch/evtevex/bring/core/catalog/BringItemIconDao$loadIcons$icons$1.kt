/*
 * Turns the current cursor row into a DatabaseIcon from its itemId, iconId, icon and origin
 * columns. It adds the article language fixed at construction and reads the constructor's cursor,
 * not the argument.
 */
package ch.evtevex.bring.core.catalog

import android.database.Cursor

class DatabaseIconMapper(private val cursor: Cursor, private val articleLanguage: String) : Function1<Cursor, DatabaseIcon> {
  override fun invoke(it: Cursor): DatabaseIcon {
    val itemId = cursor.getString(cursor.getColumnIndex("itemId"))
    val iconId = cursor.getString(cursor.getColumnIndex("iconId"))
    val icon = cursor.getString(cursor.getColumnIndex("icon"))
    val origin = cursor.getString(cursor.getColumnIndex("origin"))
    return DatabaseIcon(itemId, iconId, icon, origin, articleLanguage)
  }
}
