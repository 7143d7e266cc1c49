/*
 * Stores the catalog sections emitted by an Rx stream in the manager's caches, casting the emitted
 * value to a list of sections.
 */
package ch.evtevex.bring.core.catalog

import ch.evtevex.bring.core.listcontent.model.BringSection

import io.reactivex.rxjava3.functions.Consumer

class CatalogSectionsConsumer<T : Any>(
    private val manager: BringCatalogManager,
    private val listArticleLanguage: String
) : Consumer<T> {
   override fun accept(catalogSections: T) {
      catalogSections as List<BringSection>
      // Fills the order only when none is cached for the language, taking the DEFAULT sections and
      // appending Eigene Artikel once.
      if (!manager.sectionOrderCache.containsKey(listArticleLanguage)) {
         val sectionNames = catalogSections
            .filter { it.type == BringSection.Type.DEFAULT }
            .map { it.sectionId }
         manager.sectionOrderCache[listArticleLanguage] = (sectionNames + "Eigene Artikel").distinct()
      }
      manager.catalogCache[listArticleLanguage] = catalogSections
   }
}
