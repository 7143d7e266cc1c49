/*
 * Maps the current cursor row to a DatabaseItemTranslation, taking the translated name from the
 * itemName column and the origin via CatalogEntityOrigin.fromDbValue.
 */
package ch.evtevex.bring.core.catalog.persistence

import android.database.Cursor
import ch.evtevex.bring.core.catalog.domain.CatalogEntityOrigin
import ch.evtevex.bring.core.catalog.domain.DatabaseItemTranslation

class DatabaseItemTranslationMapper(private val cursor: Cursor,
                                   private val articleLanguage: String) : (Cursor) -> DatabaseItemTranslation {

    // Reads from the cursor given at construction, not from the argument
    override fun invoke(it: Cursor): DatabaseItemTranslation {
        val itemId = cursor.getString(cursor.getColumnIndex("itemId"))
        val translation = cursor.getString(cursor.getColumnIndex("itemName"))
        val entityOrigin = CatalogEntityOrigin.fromDbValue(cursor.getString(cursor.getColumnIndex("origin")))
        // Every translation from one mapper gets the constructor's articleLanguage, whatever the
        // row holds.
        return DatabaseItemTranslation(entityOrigin, itemId, translation, articleLanguage)
    }
}
