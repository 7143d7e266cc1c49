/*
 * Logs the section count of every catalog read after a SECTION_ITEM change, before duplicates are
 * dropped; comparing this log with the emitting log shows skipped repeats.
 */
package ch.evtevex.bring.core.catalog.persistence

import ch.evtevex.bring.core.catalog.persistence.BringSectionItemDao.BringCatalogRow
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object CatalogReceivedLogger : Consumer<Map<String, List<BringCatalogRow>>> {
	override fun accept(sectionCatalogRaw: Map<String, List<BringCatalogRow>>) {
		Timber.i("Got catalog with ${sectionCatalogRaw.size} sections")
	}
}
