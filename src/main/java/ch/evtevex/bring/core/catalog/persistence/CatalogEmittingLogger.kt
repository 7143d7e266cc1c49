/*
 * Logs the section count of each catalog that gets past distinctUntilChanged in
 * observerForArticleChanges, so only catalogs that differ from the previous one are logged.
 */
package ch.evtevex.bring.core.catalog.persistence

import ch.evtevex.bring.core.catalog.persistence.BringSectionItemDao.BringCatalogRow
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object CatalogEmittingLogger : Consumer<Map<String, List<BringCatalogRow>>> {
	override fun accept(catalog: Map<String, List<BringCatalogRow>>) {
		Timber.i("Emitting catalog with ${catalog.size} sections")
	}
}
