/*
 * Builds the section order for a list by merging the user's saved order with the catalog's default
 * order for the list's article language. Default orders are memoized per language in
 * sectionOrderCache, which CatalogSectionsConsumer also fills.
 */
package ch.evtevex.bring.core.catalog

import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.lib.preferences.BringUserSettings

import javax.inject.Inject

import timber.log.Timber

class BringCatalogManager @Inject constructor(
        val localCatalogStore: BringLocalCatalogStore,
        val bringUserSettings: BringUserSettings
) {
   /**
    * Keyed by article language. getDefaultSectionOrder treats an empty entry as a miss.
    */
   val sectionOrderCache: MutableMap<String, List<String>> = mutableMapOf()
   val catalogCache: MutableMap<String, List<BringSection>> = mutableMapOf()

   /**
    * Returns the cached order when it is non-empty; otherwise it reads section ids from the store.
    * A result with fewer than two ids is neither cached nor returned, so the store is queried
    * again on the next call.
    */
   fun getDefaultSectionOrder(listArticleLanguage: String): List<String> {
      var sectionOrder = sectionOrderCache[listArticleLanguage]
      if (sectionOrder != null && sectionOrder.isNotEmpty()) {
         return sectionOrder
      }

      // The catalog may list "Eigene Artikel" itself, and the store appends it again: distinct keeps the first,
      // as CatalogSectionsConsumer does for the cached order.
      sectionOrder = localCatalogStore.getDefaultSectionsWithoutItemsForArticleLanguage(listArticleLanguage)
              .map { it.sectionId }
              .distinct()

      if (sectionOrder.size > 1) {
         sectionOrderCache[listArticleLanguage] = sectionOrder
         return sectionOrder
      }
      return emptyList()
   }

   /**
    * Reconciles the saved user order with the default order: default sections the user lacks are
    * added, and user sections absent from the default are dropped. With no saved order, the
    * default order is returned, which may be empty.
    */
   fun getSectionOrderForListUuid(uuid: String?): List<String> {
      val sectionOrderMissingFromUserSection: MutableList<String> = mutableListOf()
      val sectionOrderNotPresentInUserSection: MutableList<String> = mutableListOf()

      val sectionOrder = bringUserSettings.getUserSectionOrder(uuid)
      if (sectionOrder.isPresent) {
         Timber.i("found USER section order for list: ${sectionOrder.get()}")

         val userSectionOrder = sectionOrder.get()
         val defaultSectionOrder = getDefaultSectionOrder(bringUserSettings.getListArticleLanguageOrDefault(uuid))
         // Without a default order the catalog is not loaded, so the user's order is kept as it is.
         if (defaultSectionOrder.isEmpty()) {
            return userSectionOrder.toList()
         }

         // search for new sections in user
         sectionOrderMissingFromUserSection.addAll(defaultSectionOrder.minus(userSectionOrder))
         sectionOrderNotPresentInUserSection.addAll(userSectionOrder.minus(defaultSectionOrder))

         if (sectionOrderMissingFromUserSection.isEmpty() && sectionOrderNotPresentInUserSection.isEmpty()) {
            return userSectionOrder.toList()
         } else {
            val listWithMissingItems = userSectionOrder.toMutableList()
            // Example: user [A, B, Eigene Artikel] and default [A, B, C, D, Eigene Artikel]. Each
            // missing id is inserted at index 2, so the later id lands first, giving [A, B, D, C,
            // Eigene Artikel]. If Eigene Artikel is not last, C and D are appended instead.
            val otherSectionIndex = userSectionOrder.indexOf("Eigene Artikel")
            if (otherSectionIndex == userSectionOrder.lastIndex) {
               sectionOrderMissingFromUserSection.forEach {
                  listWithMissingItems.add(otherSectionIndex, it)
               }
            } else {
               listWithMissingItems.addAll(sectionOrderMissingFromUserSection)
            }
            // Runs after the insertions, so only user sections missing from the default are
            // removed.
            listWithMissingItems.removeAll(sectionOrderNotPresentInUserSection)
            return listWithMissingItems.toList()
         }
      }

      val defaultSectionOrder = getDefaultSectionOrder(bringUserSettings.getListArticleLanguageOrDefault(uuid))
      Timber.i("returning DEFAULT section order for list: $defaultSectionOrder")

      return defaultSectionOrder
   }
}
