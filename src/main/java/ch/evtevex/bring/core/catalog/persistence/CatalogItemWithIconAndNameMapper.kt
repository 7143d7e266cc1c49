/*
 * Builds a CatalogItemWithIconAndName from the current row of a cursor fixed at construction.
 * Column indices are resolved through a ColumnIndexCache, and the origin column is decoded with
 * CatalogEntityOrigin.fromDbValue.
 */
package ch.evtevex.bring.core.catalog.persistence

import android.database.Cursor
import ch.evtevex.bring.core.catalog.domain.CatalogEntityOrigin
import ch.evtevex.bring.core.catalog.domain.CatalogItemWithIconAndName
import ch.evtevex.common.persistence.dao.ColumnIndexCache

internal class CatalogItemWithIconAndNameMapper(private val cursor: Cursor,
                                       private val cache: ColumnIndexCache) : (Cursor) -> CatalogItemWithIconAndName {

    // Reads from the cursor given at construction, not from the argument
    override fun invoke(it: Cursor): CatalogItemWithIconAndName {
        // The caller must move the cursor to the wanted row before each invoke, since no
        // positioning happens here.
        val itemId = cursor.getString(cache.getColumnIndex(cursor, "itemId"))
        val itemName = cursor.getString(cache.getColumnIndex(cursor, "itemName"))
        val itemIcon = cursor.getString(cache.getColumnIndex(cursor, "icon"))
        val entityOrigin = CatalogEntityOrigin.fromDbValue(cursor.getString(cache.getColumnIndex(cursor, "origin")))
        return CatalogItemWithIconAndName(entityOrigin, itemId, itemName, itemIcon)
    }
}
