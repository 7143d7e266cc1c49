package ch.evtevex.bring.core.catalog

import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.core.listcontent.store.reducer.PersistedCatalogReducer

import io.reactivex.rxjava3.functions.Function

class CatalogSectionsReducer<T>(private val manager: BringCatalogManager) : Function<T, Any> {
   /**
    * The order is looked up for the current list on each emission.
    */
   override fun apply(catalogSections: T): Any = PersistedCatalogReducer(catalogSections as List<BringSection>, manager.getSectionOrderForListUuid(manager.bringUserSettings.bringListUuid))
}
