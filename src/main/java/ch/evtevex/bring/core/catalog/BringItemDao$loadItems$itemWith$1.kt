/*
 * Turns the current row of a query cursor into a CatalogItemWithIconAndName by reading the itemId,
 * itemName, icon and origin columns as strings.
 */
package ch.evtevex.bring.core.catalog

import android.database.Cursor

import ch.evtevex.bring.persistence.dao.ColumnIndexCache

internal class CatalogItemWithIconAndNameMapper(private val cursor: Cursor, private val cache: ColumnIndexCache) : Function1<Cursor, BringItemDao.CatalogItemWithIconAndName> {
  /**
   * Reads from the cursor given to the constructor and ignores the argument, so that cursor must
   * already sit on the wanted row; cache resolves each column position.
   */
  override fun invoke(it: Cursor): BringItemDao.CatalogItemWithIconAndName {
    val itemId = cursor.getString(cache.getColumnIndex(cursor, "itemId"))
    val itemName = cursor.getString(cache.getColumnIndex(cursor, "itemName"))
    val icon = cursor.getString(cache.getColumnIndex(cursor, "icon"))
    val origin = cursor.getString(cache.getColumnIndex(cursor, "origin"))
    return BringItemDao.CatalogItemWithIconAndName(itemId, itemName, icon, origin)
  }
}
