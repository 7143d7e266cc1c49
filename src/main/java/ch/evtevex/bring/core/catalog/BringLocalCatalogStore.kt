/*
 * Keeps a local SQL catalog of sections and items per article language, filled from bundled
 * catalog assets and from updates tagged with an origin. observeCatalogChanges first loads the
 * bundled catalog for any article language whose stored version differs from the asset version. It
 * then returns a query stream over SECTION_ITEM joined with SECTIONS and ITEMS, with a user
 * section appended to each emission. Inserts bind positional parameters on the DAOs' shared
 * prepared statements, and each section is written before items are linked to it by the returned
 * row id. Bulk writes run inside one BriteDatabase transaction, so their deletes and inserts
 * commit or roll back together.
 */
package ch.evtevex.bring.core.catalog

import ch.evtevex.bring.catalog.BringCatalogFileLoader
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import ch.evtevex.bring.utils.convertLanguageTagArticleLanguage
import ch.evtevex.bring.utils.extensions.nullIfBlank
import com.squareup.sqlbrite2.BriteDatabase
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.io.IOException

class BringLocalCatalogStore(
  val sectionDao: BringSectionDao,
  val itemsDao: BringItemDao,
  val itemIconDao: BringItemIconDao,
  val itemTranslationDao: BringItemTranslationDao,
  val bringCatalogFileLoader: BringCatalogFileLoader,
  val localizationSystem: BringLocalizationSystem,
  val userSettings: BringUserSettings,
  val iconLoader: BringIconLoader,
  val sectionItemDao: BringSectionItemDao,
  val briteDatabase: BriteDatabase
) : BringFactoryResetWorker {

  /**
   * Reads the first line of CATALOG.VERSION for each folder under the catalog assets and parses it
   * as a Long, so " 12 " is stored as "12" and non-numeric values are dropped. Any exception, such
   * as a language folder without a version file, discards the whole map, and every lookup then
   * falls back to "1".
   */
  val currentCatalogVersions: Map<String, String> = runCatching {
    bringCatalogFileLoader.context.assets.list("catalog").orEmpty().mapNotNull { language ->
      bringCatalogFileLoader.context.assets.open("catalog/$language/CATALOG.VERSION").use {
        it.bufferedReader()
            .use { reader -> reader.readLine() }
            .trim().toLongOrNull()
      }?.let { language to "$it" }
    }.toMap()
  }.onFailure { Timber.e(it, "Could not load catalog") }
      .getOrDefault(emptyMap())

  /**
   * Deletes sections and items of every origin except DEFAULT, across all languages because the
   * language argument is null. Bundled catalog rows are kept, so the stored version map still
   * matches them.
   */
  override fun reset() {
    Origin.values()
        .filter { it != Origin.DEFAULT }
        .forEach {
          val origin = it
          sectionDao.deleteWithOrigin(origin.dbValue, null)
          itemsDao.deleteWithOrigin(origin.dbValue, null)
        }
  }

  val catalogOrigin = Origin.DEFAULT

  @Throws(IOException::class)
  fun observeCatalogChanges(articleLanguage: String): Observable<List<BringSection>> {

    // The requested language is loaded synchronously before the query is built, so the first
    // emission already contains its bundled catalog. An IOException here propagates to the caller.
    if (needsToLoadDefaultCatalogWithCurrentVersion(articleLanguage)) {
      loadDefaultCatalogInToDatabase(articleLanguage)
    }

    // The remaining article languages are loaded too; failures there are only logged
    Observable.fromIterable(BringLocalizationSystem.ARTICLE_LANGUAGES - articleLanguage)
        .filter { needsToLoadDefaultCatalogWithCurrentVersion(it) }
        .doOnNext { loadDefaultCatalogInToDatabase(it) }
        .subscribe({}, { Timber.e(it) })

    // Both parameters bind the same language, so sections and items must share it. Validity bounds
    // are compared as strings against SQLite's date('now'), with From inclusive and To exclusive.
    // Rows come in SECTION_ITEM insertion order.
    return sectionItemDao.briteDatabase.createQuery(
        "SECTION_ITEM",
        """
        |SELECT i.itemName, i.itemId,
        |  s.sectionName, s.sectionId, s.isDefaultCatalogSection,
        |  i.specification,
        |  s.promotedSectionPosition, s.promotedSectionOrder, s.sectionHeaderUrl
        |FROM SECTION_ITEM AS si
        |  JOIN SECTIONS AS s ON si.section_id = s.id
        |  JOIN ITEMS AS i ON si.itemId = i.itemId
        |WHERE i.articleLanguage = ?
        |  AND s.articleLanguage = ?
        |  AND (s.sectionValidFrom IS NULL OR s.sectionValidFrom <= date('now') )
        |  AND (s.sectionValidTo IS NULL OR s.sectionValidTo > date('now') )
        |  AND (i.itemValidFrom IS NULL OR i.itemValidFrom <= date('now') )
        |  AND (i.itemValidTo IS NULL OR i.itemValidTo > date('now') )
        |ORDER BY si.id
      """.trimMargin(),
        articleLanguage,
            articleLanguage)
        .mapToOneOrDefault(
            { cursor ->
              cursor.use {
                // An exception from mapRows is logged and replaced by an empty map, so the stream
                // emits no sections instead of terminating with an error.
                try {
                  sectionItemDao.mapRows(it)
                } catch (e: Throwable) {
                  Timber.e(e, "failed to load bundles from database")
                  mapOf()
                }
              }
            },
            emptyMap()
        )
        .toV3()
        .distinctUntilChanged()
        .doOnNext { Timber.i("Emitting catalog with ${it.size} sections") }
        .map { it.map { entry -> sectionItemDao.mapSection(entry.key, entry.value) }.toList() }
        .map { sections ->
          val userItemsSection = getUserSection(articleLanguage)
          // The user section is appended last, even when the catalog map is empty.
          sections.plus(userItemsSection)
        }
        .doOnNext {
          // Runs on every emission before subscribers receive the list, reloading all items of the
          // language each time.
          val catalogItems = itemsDao.loadItems(articleLanguage)
          addLocalIconsToIconLoader(articleLanguage, catalogItems)

          addLocalTranslationsToTranslationSystem(catalogItems, articleLanguage)
        }
  }

  /**
   * Applies an update from one origin. Rows of that origin missing from the update are deleted,
   * then everything in it is re-inserted. On any exception the error is logged and rethrown, and
   * end() without markSuccessful rolls the transaction back. Sections are inserted before items so
   * addItem's SECTIONS lookup finds sections from the same update.
   */
  fun addSectionsAndItems(sections: List<DatabaseSection>, items: List<DatabaseItem>, origin: Origin) {
    val transaction = briteDatabase.newTransaction()
    try {
      Timber.d("Saving ${sections.size} sections and ${items.size} items to db from $origin")
      sectionDao.deleteNoLongerPartOfUpdate(origin.dbValue, sections)
      sectionItemDao.deleteNoLongerPartOfUpdate(origin.dbValue, items)
      itemsDao.deleteNoLongerPartOfUpdate(origin.dbValue, items)
      sections.forEach { addSection(it, origin = origin.dbValue) }
      items.forEach { addItem(it, origin = origin.dbValue) }
      transaction.markSuccessful()
    } catch (e: Throwable) {
      Timber.e(e, "Error during transaction")
      throw e
    } finally {
      transaction.end()
    }
  }

  /**
   * Blank values count as missing. Example: {"de-CH" to " ", "default" to "Milk"} with "de-CH"
   * gives "Milk". With neither key present it returns null, and callers then skip that language.
   */
  fun getTranslationFromMapForLanguage(translations: Map<String, String>,
    articleLanguage: String) =
    translations[articleLanguage].nullIfBlank() ?: translations["default"].nullIfBlank()

  /**
   * Parameter 1 is the SECTIONS row id returned by an insert, not the string sectionId; parameter
   * 2 is the item id.
   */
  fun addSectionItem(sectionId: Long, itemId: String) {
    sectionItemDao.insertStatement.bindLong(1, sectionId)
    sectionItemDao.insertStatement.bindString(2, itemId)
    sectionItemDao.briteDatabase.executeInsert("SECTION_ITEM", sectionItemDao.insertStatement)
  }

  fun getDefaultSectionsWithoutItemsForArticleLanguage(articleLanguage: String): List<BringSection> {
    val sections = mutableListOf<BringSection>()

    // Rows the mapper returns null for are skipped. The cursor is closed only after the loop ends.
    val sectionCursor = sectionDao.database.rawQuery(BringSectionDao.QUERY_FETCH_FOR_DEFAULT_SECTION_ID, arrayOf(articleLanguage))
    while (sectionCursor.moveToNext()) {
      sectionDao.rawMapperDefault(sectionCursor)?.let(sections::add)
    }
    sectionCursor.close()

    return sections + getUserSection(articleLanguage)
  }

  /**
   * Carries no items and a fixed internal name; only the display name is localized for the given
   * language.
   */
  fun getUserSection(articleLanguage: String): BringSection = BringSection(
    internalName = "Eigene Artikel",
    name = localizationSystem.getLocalizedString(
        "Eigene Artikel",
        articleLanguage),
    items = listOf(),
    type = BringSection.Type.DEFAULT
  )

  /**
   * Inserts one ITEMS row per normalized language, skipping languages without a name. The item is
   * then linked to the SECTIONS row with the same string sectionId and mapped language. If no such
   * row exists yet, the item stays unlinked and only a warning is logged.
   */
  fun addItem(bringItem: DatabaseItem, origin: String) {

    normalizeArticleLanguages(bringItem.supportedArticleLanguages).forEach { (sourceArticleLanguage, mappedArticleLanguage) ->
      val translatedActualName = getTranslationFromMapForLanguage(bringItem.name, sourceArticleLanguage) ?: return@forEach
      Timber.v("Adding item ${bringItem.itemId} for $sourceArticleLanguage translated: $translatedActualName")

      val itemSpecification = getTranslationFromMapForLanguage(bringItem.specification, sourceArticleLanguage).orEmpty()

      insertItemIntoDatabase(
          itemId = bringItem.itemId,
          itemName = translatedActualName,
          articleLanguage = mappedArticleLanguage,
          validFrom = bringItem.validFrom,
          validTo = bringItem.validTo,
          origin = origin,
          icon = bringItem.icon,
          specification = itemSpecification
      )

      val sectionId = bringItem.sectionId
      val itemId = bringItem.itemId

      val cursor = sectionDao.database.rawQuery(
          "SELECT id FROM SECTIONS WHERE sectionId = ? AND articleLanguage = ?",
          arrayOf(sectionId, mappedArticleLanguage))
      // Only the first matching row is used if several sections share the id and language.
      val id = if (cursor.moveToFirst()) {
        cursor.getLong(0)
      } else null
      cursor.close()
      if (id != null) {
        Timber.v("Adding item $itemId for section $sectionId in $mappedArticleLanguage")
        addSectionItem(id, itemId)
      } else {
        Timber.w("Could not add item $itemId for section $sectionId in $mappedArticleLanguage")
      }
    }
  }

  fun addSection(bringSection: DatabaseSection, origin: String) {
    // Writes one SECTIONS row per language that has a name, then links each listed item id to the
    // new row id.
    normalizeArticleLanguages(bringSection.supportedArticleLanguages).forEach { (sourceArticleLanguage, mappedArticleLanguage) ->
      val translatedActualName = getTranslationFromMapForLanguage(bringSection.sectionName, sourceArticleLanguage) ?: return@forEach
      val sectionId = insertSectionIntoDatabase(
          sectionId = bringSection.sectionId,
          sectionName = translatedActualName,
          articleLanguage = mappedArticleLanguage,
          validFrom = bringSection.validFrom,
          validTo = bringSection.validTo,
          type = bringSection.sectionType,
          promotedSectionPosition = bringSection.promotedSectionPosition,
          promotedSectionOrder = bringSection.promotedSectionOrder,
          headerUrl = bringSection.headerUrl,
          origin = origin
      )
      val items = bringSection.items
      items.forEach { itemId -> addSectionItem(sectionId, itemId) }
    }
  }

  /**
   * Maps each five-character language tag to its article language, keeping only supported
   * article languages. Falls back to "default" when none remain.
   */
  fun normalizeArticleLanguages(languages: Set<String>): Map<String, String> {
    // Entries are keyed by the source tag, so two tags that convert to the same article language
    // both remain and each produces its own insert. With the "default" fallback, translations are
    // looked up under "default" directly.
    val normalized = languages
        .filter { it.length == 5 }
        .map { it to convertLanguageTagArticleLanguage(it) }
        .filter { BringLocalizationSystem.ARTICLE_LANGUAGES.contains(it.second) }
        .toMap()
    return if (normalized.isEmpty()) mapOf("default" to "default") else normalized
  }

  fun insertItemIntoDatabase(
    itemId: String,
    itemName: String,
    articleLanguage: String,
    validFrom: String?,
    validTo: String?,
    origin: String,
    icon: String,
    specification: String
  ) {
    // Bind positions must match the column order of the DAO's insert SQL. Null validity bounds are
    // bound as SQL NULL, which the query treats as unbounded.
    itemsDao.insertStatement.bindString(1, itemName)
    itemsDao.insertStatement.bindString(2, itemId)
    itemsDao.insertStatement.bindStringOrNull(3, validFrom)
    itemsDao.insertStatement.bindStringOrNull(4, validTo)
    itemsDao.insertStatement.bindString(5, specification)
    itemsDao.insertStatement.bindString(6, icon)
    itemsDao.insertStatement.bindString(7, articleLanguage)
    itemsDao.insertStatement.bindString(8, origin)
    itemsDao.briteDatabase.executeInsert("ITEMS", itemsDao.insertStatement)
  }

  fun insertSectionIntoDatabase(
    sectionId: String,
    sectionName: String,
    articleLanguage: String,
    validFrom: String?,
    validTo: String?,
    type: BringSection.Type,
    promotedSectionPosition: Int,
    promotedSectionOrder: Int,
    headerUrl: String?,
    origin: String
  ): Long {
    // The section type is stored as its enum ordinal, so reordering BringSection.Type would change
    // the meaning of rows already stored.
    val ordinal = type.ordinal
    sectionDao.insertStatement.bindString(1, sectionName)
    sectionDao.insertStatement.bindString(2, sectionId)
    sectionDao.insertStatement.bindStringOrNull(3, validFrom)
    sectionDao.insertStatement.bindStringOrNull(4, validTo)
    sectionDao.insertStatement.bindLong(5, ordinal.toLong())
    sectionDao.insertStatement.bindLong(6, promotedSectionPosition.toLong())
    sectionDao.insertStatement.bindLong(7, promotedSectionOrder.toLong())
    sectionDao.insertStatement.bindString(8, articleLanguage)
    sectionDao.insertStatement.bindString(9, origin)
    sectionDao.insertStatement.bindStringOrNull(10, headerUrl)
    // Returns the new row id, which callers pass to addSectionItem.
    return sectionDao.briteDatabase.executeInsert("SECTIONS", sectionDao.insertStatement)
  }

  /**
   * The result maps article language to the version string last loaded for it.
   */
  fun getLatestCatalogVersionLoaded(): Map<String, String> =
    userSettings.preferences.readMapPreference("latestCatalogVersionLoaded", emptyMap())

  @Throws(IOException::class)
  fun loadDefaultCatalogInToDatabase(articleLanguage: String) {
    // Catalog read errors are logged and rethrown before any transaction starts, so the database
    // is left unchanged.
    val bringSections = try {
      bringCatalogFileLoader.loadBringItems(articleLanguage)
          .also { Timber.i("loaded bring sections: $it") }
    } catch (e: Throwable) {
      Timber.e(e, "failure reading catalog ")
      throw e
    }

    // Translations are keyed by section and item ids. A missing key falls back to the id itself as
    // the display name.
    val translations = localizationSystem.getTranslationsMap(articleLanguage, false)

    val transaction = briteDatabase.newTransaction()
    try {
      // Only DEFAULT-origin rows of this language are replaced; other origins and languages are
      // kept.
      sectionDao.deleteWithOrigin(catalogOrigin.dbValue, articleLanguage)
      itemsDao.deleteWithOrigin(catalogOrigin.dbValue, articleLanguage)

      bringSections.forEach { bringSection ->
        val localizedSectionName = translations[bringSection.sectionId] ?: bringSection.sectionId
        val sectionId = insertSectionIntoDatabase(
            sectionId = bringSection.sectionId,
            sectionName = localizedSectionName,
            articleLanguage = articleLanguage,
            validFrom = null,
            validTo = null,
            type = BringSection.Type.DEFAULT,
            promotedSectionPosition = -1,
            promotedSectionOrder = -1,
            headerUrl = null,
            origin = catalogOrigin.dbValue)

        bringSection.items.forEach { itemId ->
          val localizedItemName = translations[itemId]

          insertItemIntoDatabase(
              itemId = itemId,
              itemName = localizedItemName ?: itemId,
              articleLanguage = articleLanguage,
              validFrom = null,
              validTo = null,
              origin = catalogOrigin.dbValue,
              icon = "",
              specification = ""
          )

          addSectionItem(sectionId, itemId)
        }
      }

      // Uses the same "1" fallback as needsToLoadDefaultCatalogWithCurrentVersion, so once this
      // runs, that check returns false for this language until the asset version changes.
      val version = currentCatalogVersions.getOrDefault(articleLanguage, "1")
      Timber.i("Saving version $version for article language: $articleLanguage")
      // The version is written before markSuccessful, so a later failure in this block still
      // leaves it recorded.
      userSettings.preferences.writeMapPreference(
          "latestCatalogVersionLoaded",
          getLatestCatalogVersionLoaded() + (articleLanguage to version)
      )
      transaction.markSuccessful()
    } catch (e: Throwable) {
      Timber.e(e, "Error during transaction")
      throw e
    } finally {
      transaction.end()
    }
  }

  /**
   * Example: asset version "5" with stored "4" gives true. A language never loaded has a null
   * stored value, which differs from any version, so it also gives true.
   */
  fun needsToLoadDefaultCatalogWithCurrentVersion(articleLanguage: String): Boolean {
    val catalogVersion = currentCatalogVersions.getOrDefault(articleLanguage, "1")
    Timber.v("Load catalog for $articleLanguage local:${getLatestCatalogVersionLoaded()[articleLanguage]} catalogVersion:$catalogVersion")
    return getLatestCatalogVersionLoaded()[articleLanguage] != catalogVersion
  }

  /**
   * sectionName is keyed by language tag or "default". items lists item ids to link to this
   * section in every language.
   */
  data class DatabaseSection(
    val sectionId: String,
    val sectionName: Map<String, String>,
    val validFrom: String?,
    val validTo: String?,
    val items: List<String>,
    val promotedSectionPosition: Int,
    val promotedSectionOrder: Int,
    val headerUrl: String?,
    val sectionType: BringSection.Type,
    val supportedArticleLanguages: Set<String>
  )

  /**
   * sectionId is the string id matched against SECTIONS.sectionId when the item is linked, not a
   * row id.
   */
  data class DatabaseItem(
    val itemId: String,
    val name: Map<String, String>,
    val specification: Map<String, String>,
    val icon: String,
    val validFrom: String?,
    val validTo: String?,
    val sectionId: String,
    val supportedArticleLanguages: Set<String>
  )

  /**
   * dbValue is written to the origin column of sections and items and matched by the
   * deleteWithOrigin and deleteNoLongerPartOfUpdate calls.
   */
  enum class Origin(val dbValue: String) {
    PROMOTED_SECTIONS("promoted"),
    EXTENSIONS("extensions"),
    SPONSORED_PRODUCTS("sponsoredProducts"),
    DEFAULT("default")
  }
}
