/*
 * Converts a query cursor into catalog rows grouped by section, always closing the cursor. Any
 * throwable is logged and replaced by an empty map, so a failed read gives an empty catalog
 * instead of an error.
 */
package ch.evtevex.bring.core.catalog.persistence

import android.database.Cursor
import io.reactivex.functions.Function
import timber.log.Timber

class CatalogCursorMapper : Function<Cursor, Map<String, List<BringSectionItemDao.BringCatalogRow>>> {

	override fun apply(catalogCursor: Cursor): Map<String, List<BringSectionItemDao.BringCatalogRow>> {
		return catalogCursor.use {
			try {
				BringSectionItemDao.mapToCatalogRows(it)
			} catch (e: Throwable) {
				Timber.e(e, "failed to load catalog from database")
				emptyMap()
			}
		}
	}

}
