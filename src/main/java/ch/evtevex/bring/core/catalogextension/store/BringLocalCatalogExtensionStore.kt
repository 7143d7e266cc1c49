/*
 * Fetches catalog extensions for each article language from the remote service and writes them
 * into the local catalog database. sync sends one request per locale and collects the results. It
 * then stores section restrictions, replaces currentModel, and for each language replaces the
 * stored extension icons and translations before merging sections and items. A failed request for
 * one language becomes empty extensions. A thrown error clears currentModel and makes sync emit
 * false.
 */
package ch.evtevex.bring.core.catalogextension.store

import ch.evtevex.bring.core.catalog.domain.CatalogEntityOrigin
import ch.evtevex.bring.core.catalog.domain.DatabaseIcon
import ch.evtevex.bring.core.catalog.domain.DatabaseItem
import ch.evtevex.bring.core.catalog.domain.DatabaseItemTranslation
import ch.evtevex.bring.core.catalog.domain.DatabaseSection
import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore
import ch.evtevex.bring.core.catalogextension.model.BringCatalogExtensions
import ch.evtevex.bring.core.catalogextension.rest.retrofit.BringCatalogExtensionService
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.core.sections.BringSectionRestrictionManager
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.convertLanguageTagArticleLanguage
import ch.evtevex.bring.utils.localeToBcp47Language

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BringLocalCatalogExtensionStore @Inject constructor(
  private val catalogExtensionService: BringCatalogExtensionService,
  private val localCatalogStore: BringLocalCatalogStore,
  private val sectionRestrictionManager: BringSectionRestrictionManager
) {

  /**
   * Holds the extensions from the last successful sync, keyed by the requested Locale. Each sync
   * replaces it whole, so a language left out of the latest sync disappears from it. An error
   * during sync empties it.
   */
  var currentModel: Map<Locale, BringCatalogExtensions> = emptyMap()

  /**
   * Request new catalog extensions for the given article languages.
   */
  fun sync(userUuid: String, articleLanguagesToSync: List<Locale>): Single<Boolean> {
    Timber.i("syncing catalog extensions for article languages: $articleLanguagesToSync")

    // flatMapSingle merges the per-language requests, so toList collects them in completion order,
    // not necessarily in input order. Restrictions from all languages go into one map, and when a
    // sectionId appears in several responses, the last one in that list wins. An empty language
    // list still succeeds: currentModel becomes empty and addSectionsAndItems gets empty lists.
    return Observable.fromIterable(articleLanguagesToSync)
      .flatMapSingle { articleLanguage: Locale ->
        loadCatalogExtensionsForArticleLanguage(userUuid, articleLanguage)
      }
      .toList()
      .doOnSuccess { responses ->
        sectionRestrictionManager.sectionRestrictionsDao.insertForOrigin(
          responses.flatMap { it.catalogExtensions.sections }.associate { it.sectionId to it.restrictToThemes },
          CatalogEntityOrigin.EXTENSIONS)

        // If the same locale is requested twice, the later response in the list overwrites the
        // earlier one in this map.
        currentModel = responses
          .associateTo(LinkedHashMap()) { it.articleLanguage to it.catalogExtensions }

        responses.forEach { catalogExtensionsForArticleLanguage ->
          val articleLanguage = catalogExtensionsForArticleLanguage.articleLanguage.localeToBcp47Language().convertLanguageTagArticleLanguage()
          val catalog = catalogExtensionsForArticleLanguage.catalogExtensions
          val databaseIcons = catalog.icons.map { icon ->
            DatabaseIcon(
              itemId = icon.itemId,
              iconId = icon.iconId,
              icon = icon.icon,
              articleLanguage = articleLanguage,
              origin = CatalogEntityOrigin.EXTENSIONS)
          }

          // Replaces the language's stored extension icons within a single transaction
          val itemIconDao = localCatalogStore.itemIconDao
          // Delete and insert share one transaction. If an insert throws, markSuccessful is
          // skipped, so end() rolls back and the old icons stay. The rethrown error reaches
          // doOnError. Transactions already committed for earlier languages stay committed.
          val iconTransaction = localCatalogStore.briteDatabase.newTransaction()
          try {
            itemIconDao.briteDatabase.delete("ITEMICONS", "origin = ? AND articleLanguage = ?", CatalogEntityOrigin.EXTENSIONS.dbValue, articleLanguage)
            databaseIcons.forEach { itemIconDao.insertOrUpdate(it) }
            iconTransaction.markSuccessful()
          } catch (e: Throwable) {
            Timber.e(e, "Error during transaction")
            throw e
          } finally {
            iconTransaction.end()
          }

          val databaseTranslatedItemNames = catalog.translations.map { catalogExtensionItemTranslation ->
            DatabaseItemTranslation(
              itemId = catalogExtensionItemTranslation.itemId,
              articleLanguage = articleLanguage,
              origin = CatalogEntityOrigin.EXTENSIONS,
              itemName = catalogExtensionItemTranslation.itemName
            )
          }

          // Replaces the language's stored extension item translations within a single transaction
          val itemTranslationDao = localCatalogStore.itemTranslationDao
          // Same replace-in-transaction pattern as the icons, applied to the ITEMTRANSLATIONS rows
          // of this origin and language.
          val translationTransaction = localCatalogStore.briteDatabase.newTransaction()
          try {
            itemTranslationDao.database.delete("ITEMTRANSLATIONS", "origin = ? AND articleLanguage = ?", arrayOf(CatalogEntityOrigin.EXTENSIONS.dbValue, articleLanguage))
            databaseTranslatedItemNames.forEach { itemTranslationDao.insertOrUpdate(it) }
            translationTransaction.markSuccessful()
          } catch (e: Throwable) {
            Timber.e(e, "Error during transaction")
            throw e
          } finally {
            translationTransaction.end()
          }
        }

        // Each response becomes a pair of its section list and its item list, and unzip splits
        // these pairs into two lists of lists. For example, two languages with 3 and 2 sections
        // give [[s1,s2,s3],[s4,s5]], which flatten to five sections for one call.
        val (
          databaseSections,
          databaseItems) = responses
          .map { catalogExtensionsForArticleLanguage ->
            val articleLanguage = catalogExtensionsForArticleLanguage.articleLanguage.localeToBcp47Language().convertLanguageTagArticleLanguage()
            val catalog = catalogExtensionsForArticleLanguage.catalogExtensions
            // Every section and item carries a name and supported languages for its own language
            // only. Items get an empty specification and no validity window.
            catalog.sections.map { catalogExtensionSection ->
              DatabaseSection(
                sectionId = catalogExtensionSection.sectionId,
                sectionName = mapOf(articleLanguage to catalogExtensionSection.name),
                validFrom = catalogExtensionSection.validFrom,
                validTo = catalogExtensionSection.validTo,
                items = catalogExtensionSection.itemIds,
                promotedSectionPosition = catalogExtensionSection.position,
                promotedSectionOrder = catalogExtensionSection.order,
                headerUrl = catalogExtensionSection.headerImageUrl,
                sectionType = BringSection.Type.CATALOG,
                supportedArticleLanguages = setOf(articleLanguage)
              )
            } to
              catalog.items.map { catalogExtensionItem ->
                DatabaseItem(
                  itemId = catalogExtensionItem.itemId,
                  name = mapOf(articleLanguage to catalogExtensionItem.name),
                  specification = emptyMap(),
                  icon = catalogExtensionItem.icon,
                  validFrom = null,
                  validTo = null,
                  sectionId = catalogExtensionItem.defaultSectionId,
                  supportedArticleLanguages = setOf(articleLanguage)
                )
              }
          }
          .unzip()

        // This runs after all icons and translations are committed. If it throws, those writes
        // remain, while doOnError still clears currentModel.
        localCatalogStore.addSectionsAndItems(
          sections = databaseSections.flatten(),
          items = databaseItems.flatten(),
          origin = CatalogEntityOrigin.EXTENSIONS)
      }
      .doOnError {
        Timber.e(it, "failed to load catalog extensions")
        currentModel = emptyMap()
      }
      .map { true }.onErrorReturnItem(false)
  }

  // A failed request falls back to empty extensions for that article language
  private fun loadCatalogExtensionsForArticleLanguage(
    userUuid: String,
    articleLanguage: Locale
  ): Single<CatalogExtensionsForArticleLanguage> =
    catalogExtensionService
      .getCatalogExtensions(userUuid, articleLanguage)
      .map { result ->
        when (result) {
          is NetworkResult.Success<BringCatalogExtensions> -> CatalogExtensionsForArticleLanguage(
            articleLanguage,
            result.data
          )
          is NetworkResult.Failure ->
            CatalogExtensionsForArticleLanguage(
              articleLanguage,
              BringCatalogExtensions()
            )
        }
      }

  /**
   * Pairs the requested Locale with its extensions, so results from the merged stream can still be
   * traced to their language.
   */
  data class CatalogExtensionsForArticleLanguage(val articleLanguage: Locale, val catalogExtensions: BringCatalogExtensions)
}
