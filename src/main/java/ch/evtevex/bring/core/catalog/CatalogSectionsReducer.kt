/*
 * Maps emitted catalog sections to a PersistedCatalogReducer, paired with the section order the
 * manager resolves for the list UUID held in user settings.
 */
package ch.evtevex.bring.core.catalog

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.core.listcontent.store.reducer.PersistedCatalogReducer

import io.reactivex.rxjava3.functions.Function

class CatalogSectionsReducer<T : Any>(private val manager: BringCatalogManager) : Function<T, BringListContentChangeReducer> {
   override fun apply(catalogSections: T): BringListContentChangeReducer = PersistedCatalogReducer(catalogSections as List<BringSection>, manager.getSectionOrderForListUuid(manager.bringUserSettings.bringListUuid))
}
