/*
 * Maps the current row of a cursor fixed at construction to a DatabaseIcon, reading itemId,
 * iconId, icon and origin from that row.
 */
package ch.evtevex.bring.core.catalog.persistence

import android.database.Cursor
import ch.evtevex.bring.core.catalog.domain.CatalogEntityOrigin
import ch.evtevex.bring.core.catalog.domain.DatabaseIcon

class DatabaseIconMapper(private val cursor: Cursor,
                         private val articleLanguage: String) : (Cursor) -> DatabaseIcon {

    // Reads from the cursor given at construction, not from the argument
    override fun invoke(it: Cursor): DatabaseIcon {
        val itemId = cursor.getString(cursor.getColumnIndex("itemId"))
        val iconId = cursor.getString(cursor.getColumnIndex("iconId"))
        val icon = cursor.getString(cursor.getColumnIndex("icon"))
        val entityOrigin = CatalogEntityOrigin.fromDbValue(cursor.getString(cursor.getColumnIndex("origin")))
        // articleLanguage comes from the constructor, not the row, so every icon built by one
        // mapper carries the same language.
        return DatabaseIcon(itemId, iconId, icon, entityOrigin, articleLanguage)
    }
}
