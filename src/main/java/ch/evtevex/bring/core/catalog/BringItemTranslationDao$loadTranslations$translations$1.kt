/*
 * Turns the current cursor row into a DatabaseItemTranslation from its itemId, itemName and origin
 * columns. It adds the article language given at construction and reads the constructor's cursor,
 * not the argument.
 */
package ch.evtevex.bring.core.catalog

import android.database.Cursor

class DatabaseItemTranslationMapper(private val cursor: Cursor, private val articleLanguage: String) : Function1<Cursor, DatabaseItemTranslation> {
	override fun invoke(it: Cursor): DatabaseItemTranslation {
		val itemId = cursor.getString(cursor.getColumnIndex("itemId"))
		val itemName = cursor.getString(cursor.getColumnIndex("itemName"))
		val origin = cursor.getString(cursor.getColumnIndex("origin"))
		return DatabaseItemTranslation(itemId, itemName, origin, articleLanguage)
	}
}
