/*
 * Keeps a local SQLite catalog of sections, items and their section links in step with the bundled
 * catalog assets and with lists pushed from other origins, and serves it as a stream of sections
 * per article language. The bundled catalog for a language is rewritten in one transaction
 * whenever its asset version differs from the version stored in a preference map. Other origins go
 * through addSectionsAndItems, which deletes stale rows and then inserts sections before items.
 * Each emission of observeCatalogChanges reloads that language's items, icons and translations
 * into the icon loader and the shared translation cache.
 */
package ch.evtevex.bring.core.catalog.store

import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.bring.catalog.BringCatalogFileLoader
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.catalog.domain.CatalogEntityOrigin
import ch.evtevex.bring.core.catalog.domain.CatalogItemWithIconAndName
import ch.evtevex.bring.core.catalog.domain.DatabaseIcon
import ch.evtevex.bring.core.catalog.domain.DatabaseItem
import ch.evtevex.bring.core.catalog.domain.DatabaseItemTranslation
import ch.evtevex.bring.core.catalog.domain.DatabaseSection
import ch.evtevex.bring.core.catalog.persistence.BringItemDao
import ch.evtevex.bring.core.catalog.persistence.BringItemIconDao
import ch.evtevex.bring.core.catalog.persistence.BringItemTranslationDao
import ch.evtevex.bring.core.catalog.persistence.BringSectionDao
import ch.evtevex.bring.core.catalog.persistence.BringSectionItemDao
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.extensions.asSequence
import ch.evtevex.bring.utils.extensions.bindStringOrNull
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.persistence.helpers.FactoryResetWorker

import com.squareup.sqlbrite2.BriteDatabase

import io.reactivex.rxjava3.core.Observable

import java.io.IOException

import timber.log.Timber

/**
 * Every insert helper binds positional parameters on a prepared statement owned by a DAO and
 * reused for each row. Binding and executing one row has to finish before the next row binds. As a
 * FactoryResetWorker, reset clears everything except the bundled catalog.
 */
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
) : FactoryResetWorker {

    // catalog asset directory -> version read from its CATALOG.VERSION file
    val currentCatalogVersions: Map<String, String> = runCatching {
        // Computed once, when the store is built. Each directory under "catalog" serves as an
        // article language key for later getOrDefault lookups. Only the first line of its
        // CATALOG.VERSION is read, trimmed and parsed as a Long, then turned back into a string,
        // so "007" is stored as "7". A value that does not parse drops that directory. Any
        // exception while reading one directory discards the whole map, and every language then
        // falls back to version "1".
        val context = bringCatalogFileLoader.context
        (context.assets.list("catalog") ?: emptyArray())
                .mapNotNull { catalogDirectory ->
                    context.assets.open("catalog/$catalogDirectory/CATALOG.VERSION").use { inputStream ->
                        inputStream.bufferedReader().use { it.readLine() }
                                .trim()
                                .toLongOrNull()
                                ?.let { catalogVersionNumber ->
                                    catalogDirectory to catalogVersionNumber.toString()
                                }
                    }
                }
                .toMap()
    }
            .onFailure {
                // The error is only logged, and getOrDefault then yields an empty map.
                Timber.e(it, "Could not load catalog")
            }
            .getOrDefault(emptyMap())

    /**
     * Origin used for every row written from the bundled asset catalog.
     */
    val catalogOrigin = CatalogEntityOrigin.DEFAULT

    /**
     * Runs once per supported article language. The name comes from
     * getTranslationFromMapForLanguage, which tries the language key first and then "default". A
     * language with neither is skipped. Example: name {"de-CH": "x"}, languages de-CH and en-US,
     * no "default": only a de-CH row is written. The section link needs a SECTIONS row for the
     * same sectionId and language, which is why addSectionsAndItems inserts sections first.
     */
    fun addItem(origin: CatalogEntityOrigin, bringItem: DatabaseItem) {
        bringItem.supportedArticleLanguages
                .forEach { articleLanguage ->

                    val itemName = getTranslationFromMapForLanguage(articleLanguage, bringItem.name)
                    // Rows are written only when a name is found.
                    if (itemName != null) {
                        Timber.v("Adding item ${bringItem.itemId} for $articleLanguage translated: $itemName")

                        // A missing or blank specification is stored as an empty string rather
                        // than NULL, because insertItemIntoDatabase binds it with bindString.
                        val specification = getTranslationFromMapForLanguage(articleLanguage, bringItem.specification)
                                ?: ""

                        insertItemIntoDatabase(
                                bringItem.itemId,
                                itemName,
                                articleLanguage,
                                bringItem.validFrom,
                                bringItem.validTo,
                                origin,
                                bringItem.icon,
                                specification
                        )

                        // Matches a section row of any origin with the same sectionId and
                        // language. The id selected is the internal row id that SECTION_ITEM
                        // stores, not the sectionId string.
                        val cursor = sectionDao.database.rawQuery(
                                "SELECT id FROM SECTIONS WHERE sectionId = ? AND articleLanguage = ?",
                                arrayOf(bringItem.sectionId, articleLanguage)
                        )
                        // When several rows match, the first one the cursor returns is used. When
                        // none match, the value is null.
                        val internalSectionId = if (cursor.moveToFirst()) cursor.getLong(0) else null
                        cursor.close()

                        // With no matching section the item row stays in ITEMS, but it is not
                        // linked to any section.
                        if (internalSectionId != null) {
                            Timber.v("Adding item ${bringItem.itemId} for section ${bringItem.sectionId} in $articleLanguage")
                            addSectionItem(internalSectionId, bringItem.itemId)
                        } else {
                            Timber.w("Could not add item ${bringItem.itemId} for section ${bringItem.sectionId} in $articleLanguage")
                        }
                    }
                }
    }


    /**
     * Same language loop as addItem. The internal row id returned by the insert links every listed
     * item id to this section. Those item ids are not checked against ITEMS. A language with no
     * name, whether language-specific or "default", gets neither a section row nor links.
     */
    fun addSection(origin: CatalogEntityOrigin, bringSection: DatabaseSection) {
        bringSection.supportedArticleLanguages
                .forEach { articleLanguage ->

                    val sectionName = getTranslationFromMapForLanguage(articleLanguage, bringSection.sectionName)
                    if (sectionName != null) {
                        val sectionInternalId = insertSectionIntoDatabase(
                                bringSection.sectionId,
                                sectionName,
                                articleLanguage,
                                bringSection.validFrom,
                                bringSection.validTo,
                                bringSection.sectionType,
                                bringSection.promotedSectionPosition,
                                bringSection.promotedSectionOrder,
                                bringSection.headerUrl,
                                origin
                        )

                        // add section_items
                        bringSection.items.forEach {
                            addSectionItem(sectionInternalId, it)
                        }
                    }
                }
    }

    /**
     * The DAO's single prepared statement is reused for every insert. Parameter 1 is the itemId,
     * parameter 2 the internal section row id, not the sectionId string.
     */
    fun addSectionItem(internalSectionId: Long, itemId: String) {
        sectionItemDao.insertStatement.bindString(1, itemId)
        sectionItemDao.insertStatement.bindLong(2, internalSectionId)
        // Passing the table name lets BriteDatabase notify queries that watch SECTION_ITEM. Inside
        // a transaction it holds those notifications until the transaction ends.
        sectionItemDao.briteDatabase.executeInsert("SECTION_ITEM", sectionItemDao.insertStatement)
    }

    /**
     * Everything runs in one transaction. Rows of this origin that are missing from the new lists
     * are deleted first. Sections are added before items so that addItem can find each item's
     * section row.
     */
    fun addSectionsAndItems(
        sections: List<DatabaseSection>,
        items: List<DatabaseItem>,
        origin: CatalogEntityOrigin
    ) {
        briteDatabase.newTransaction().let {
            try {
                Timber.d("Saving ${sections.size} sections and ${items.size} items to db from $origin")

                // cleanup all entities that are no longer in the new list
                sectionDao.deleteNoLongerPartOfUpdate(origin, sections)
                // The section-link cleanup is keyed by the new item list, not by the section list.
                sectionItemDao.deleteNoLongerPartOfUpdate(origin, items)
                itemsDao.deleteNoLongerPartOfUpdate(origin, items)

                sections.forEach {
                    addSection(origin, it)
                }
                items.forEach {
                    addItem(origin, it)
                }
                // Reached only when every delete and insert succeeded. end() then commits.
                // Otherwise end() rolls back all the changes together.
                it.markSuccessful()
            } catch (e: Throwable) {
                Timber.e(e, "Error during transaction")
                // The error is rethrown so callers see it. The finally block still ends the
                // transaction, which discards all the writes.
                throw e
            } finally {
                it.end()
            }
        }
    }

    /**
     * Puts the sponsored products into the catalog as items of origin SPONSORED_PRODUCTS, replacing
     * those of the last update. A product has one name and specification, used for every article
     * language.
     */
    fun updateSponsoredProducts(sponsoredProducts: SponsoredProducts) {
        val articleLanguages = BringLocalizationSystem.ARTICLE_LANGUAGES
        // No sections are passed, so each product links only to an existing section row whose
        // sectionId and language match. Example: a product with sectionId "S" is linked in each
        // language where "S" already exists and stays unlinked elsewhere.
        addSectionsAndItems(
            sections = emptyList(),
            items = sponsoredProducts.sponsoredProducts.map { product ->
                DatabaseItem(
                    itemId = product.itemId,
                    name = articleLanguages.associateWith { product.nameConfig.name },
                    specification = articleLanguages.associateWith { product.specification },
                    icon = product.icon,
                    validFrom = product.validFrom,
                    validTo = product.validTo,
                    sectionId = product.sectionId,
                    supportedArticleLanguages = articleLanguages.toSet()
                )
            },
            origin = CatalogEntityOrigin.SPONSORED_PRODUCTS
        )
    }

    /**
     * Reads the default sections for one language, without items. A row whose sectionId is null is
     * dropped. A null sectionName falls back to the id. The custom section is always appended
     * last.
     */
    fun getDefaultSectionsWithoutItemsForArticleLanguage(articleLanguage: String): List<BringSection> {

        val cursor = sectionDao.database.rawQuery(
                BringSectionDao.QUERY_FETCH_FOR_DEFAULT_SECTION_ID,
                arrayOf(articleLanguage)
        )
        val defaultSections = cursor.asSequence()
                .mapNotNull {
                    val sectionId = cursor.getString(cursor.getColumnIndexOrThrow("sectionId"))
                            ?: return@mapNotNull null
                    val sectionName = cursor.getString(cursor.getColumnIndexOrThrow("sectionName")) ?: sectionId
                    BringSection(sectionId, sectionName, emptyList(), BringSection.Type.DEFAULT)
                }
                .toList()
        cursor.close()

        // The same literal serves as the localization key and as the custom section's id.
        val customSectionName = localizationSystem.getLocalizedString("Eigene Artikel", articleLanguage)

        val customSection = BringSection(
                "Eigene Artikel",
                customSectionName,
                emptyList(),
                BringSection.Type.DEFAULT
        )

        return defaultSections + customSection
    }

    /**
     * The order of parameters 1 to 8 has to match the DAO's insert statement. Only validFrom and
     * validTo may be NULL. The other fields use bindString, so callers pass "" where there is no
     * value. The origin is stored as its dbValue string. observeCatalogChanges maps it back and
     * drops rows whose value matches no origin.
     */
    fun insertItemIntoDatabase(
        itemId: String,
        itemName: String,
        articleLanguage: String,
        validFrom: String?,
        validTo: String?,
        origin: CatalogEntityOrigin,
        icon: String,
        specification: String
    ) {
        itemsDao.insertStatement.bindString(1, itemName)
        itemsDao.insertStatement.bindString(2, itemId)
        itemsDao.insertStatement.bindStringOrNull(3, validFrom)
        itemsDao.insertStatement.bindStringOrNull(4, validTo)
        itemsDao.insertStatement.bindString(5, specification)
        itemsDao.insertStatement.bindString(6, icon)
        itemsDao.insertStatement.bindString(7, articleLanguage)
        itemsDao.insertStatement.bindString(8, origin.dbValue)

        // The row id returned by the insert is not used.
        itemsDao.briteDatabase.executeInsert("ITEMS", itemsDao.insertStatement)
    }

    /**
     * The ten parameter positions have to match the section DAO's insert statement. The type is
     * stored as its enum ordinal, so reordering BringSection.Type constants changes the meaning of
     * rows already stored. Returns the new internal row id that links use, or -1 if the insert
     * fails.
     */
    fun insertSectionIntoDatabase(
        sectionId: String,
        sectionName: String,
        articleLanguage: String,
        validFrom: String?,
        validTo: String?,
        sectionType: BringSection.Type,
        promotedSectionPosition: Int,
        promotedSectionOrder: Int,
        headerUrl: String?,
        origin: CatalogEntityOrigin
    ): Long {
        val sectionTypeId = sectionType.ordinal

        sectionDao.insertStatement.bindString(1, sectionName)
        sectionDao.insertStatement.bindString(2, sectionId)
        sectionDao.insertStatement.bindStringOrNull(3, validFrom)
        sectionDao.insertStatement.bindStringOrNull(4, validTo)
        sectionDao.insertStatement.bindLong(5, sectionTypeId.toLong())
        sectionDao.insertStatement.bindLong(6, promotedSectionPosition.toLong())
        sectionDao.insertStatement.bindLong(7, promotedSectionOrder.toLong())
        sectionDao.insertStatement.bindString(8, articleLanguage)
        sectionDao.insertStatement.bindString(9, origin.dbValue)
        sectionDao.insertStatement.bindStringOrNull(10, headerUrl)

        return sectionDao.briteDatabase.executeInsert("SECTIONS", sectionDao.insertStatement)
    }

    /**
     * The asset list is read outside the transaction, and a failure there is logged and rethrown
     * before any row is touched. Inside the transaction, only DEFAULT rows of this language are
     * deleted and rebuilt. Sections get no validity dates, type DEFAULT, position and order -1 and
     * no header. Items get an empty icon and specification. The loaded version is recorded only
     * after all inserts succeed.
     */
    @Throws(IOException::class)
    fun loadDefaultCatalogInToDatabase(articleLanguage: String) {
        val catalogItems = try {
            bringCatalogFileLoader.loadBringItems(articleLanguage)
                    .also {
                        Timber.i("loaded bring sections: $it")
                    }
        } catch (e: Throwable) {
            Timber.e(e, "failure reading catalog ")
            throw e
        }
        val translationMap = localizationSystem.getTranslationsMap(articleLanguage, false)

        // The delete, the rebuild and the version record sit in a single transaction, so a failure
        // leaves this language's previous DEFAULT rows in place.
        briteDatabase.newTransaction()
                .let {
                    try {
                        sectionDao.deleteWithOrigin(catalogOrigin, articleLanguage)
                        itemsDao.deleteWithOrigin(catalogOrigin, articleLanguage)

                        catalogItems.forEach {
                            // A missing translation leaves the raw id as the display name.
                            // Example: sectionId "s1" with no entry is stored with name "s1".
                            val sectionName = translationMap[it.sectionId] ?: it.sectionId
                            val sectionId = insertSectionIntoDatabase(
                                    it.sectionId,
                                    sectionName,
                                    articleLanguage,
                                    null,
                                    null,
                                    BringSection.Type.DEFAULT,
                                    -1,
                                    -1,
                                    null,
                                    catalogOrigin
                            )
                            it.items.forEach { itemId ->
                                val itemName = translationMap[itemId] ?: itemId
                                insertItemIntoDatabase(
                                        itemId,
                                        itemName,
                                        articleLanguage,
                                        null,
                                        null,
                                        catalogOrigin,
                                        "",
                                        ""
                                )
                                // Uses the internal row id returned by the section insert above,
                                // so the links point at the freshly inserted section row.
                                addSectionItem(sectionId, itemId)
                            }
                        }

                        // Same fallback of "1" as needsToLoadDefaultCatalogWithCurrentVersion, so
                        // the two agree when the asset map has no entry for this language.
                        var catalogVersion = currentCatalogVersions.getOrDefault(articleLanguage, "1")
                        Timber.i("Saving version $catalogVersion for article language: $articleLanguage")

                        val latestCatalogVersions: Map<String, String> = userSettings.preferences.readMapPreference(
                                LATEST_CATALOG_VERSION_LOADED_PREFERENCE_KEY,
                                mapOf()
                        )
                        // Map plus a pair keeps the other languages' entries and replaces only
                        // this one. Example: {"de-CH": "5"} after loading en-US at "3" becomes
                        // {"de-CH": "5", "en-US": "3"}.
                        val updatedCatalogVersions = latestCatalogVersions + (articleLanguage to catalogVersion)


                        userSettings.preferences.writeMapPreference(
                                LATEST_CATALOG_VERSION_LOADED_PREFERENCE_KEY,
                                updatedCatalogVersions
                        )
                        it.markSuccessful()
                    } catch (e: Throwable) {
                        Timber.e(e, "Error during transaction")
                        throw e
                    } finally {
                        it.end()
                    }
                }
    }

    /**
     * Plain string inequality. Returns true when the language was never loaded (stored null) and
     * whenever the versions differ in either direction. Example: stored "4", asset "5" gives true;
     * stored "5", asset "5" gives false. With an empty asset map the current value is "1", so a
     * stored "1" needs no reload.
     */
    fun needsToLoadDefaultCatalogWithCurrentVersion(articleLanguage: String): Boolean {
        val catalogVersion = currentCatalogVersions.getOrDefault(articleLanguage, "1")
        Timber.v(
                "Load catalog for $articleLanguage " +
                        "local:${userSettings.preferences.readMapPreference(
                                LATEST_CATALOG_VERSION_LOADED_PREFERENCE_KEY,
                                mapOf()
                        )[articleLanguage]} catalogVersion:$catalogVersion"
        )

        // The preference is read a second time here, apart from the read used for logging.
        return userSettings.preferences.readMapPreference(
                LATEST_CATALOG_VERSION_LOADED_PREFERENCE_KEY,
                mapOf()
        )[articleLanguage] !=
                catalogVersion
    }

    /**
     * Deletes the sections and items of every origin except DEFAULT, across all languages (null
     * language), so the bundled catalog survives. It runs outside any transaction.
     */
    override fun reset() {
        CatalogEntityOrigin.values().filter { it != CatalogEntityOrigin.DEFAULT }.forEach { origin ->
            sectionDao.deleteWithOrigin(origin, null)
            itemsDao.deleteWithOrigin(origin, null)
        }
    }

    /**
     * Loads the requested language synchronously when it needs a load, and an IOException from
     * that load reaches the caller. The other languages are loaded next through an Observable that
     * is subscribed without a scheduler, so they also load on the calling thread before the stream
     * is returned. An error there stops the remaining languages and is only logged.
     */
    @Throws(IOException::class)
    fun observeCatalogChanges(
        articleLanguage: String
    ): Observable<List<BringSection>> {
        if (needsToLoadDefaultCatalogWithCurrentVersion(articleLanguage)) {
            loadDefaultCatalogInToDatabase(articleLanguage)
        }

        Observable.fromIterable(BringLocalizationSystem.ARTICLE_LANGUAGES.minus(articleLanguage))
                .filter {
                    needsToLoadDefaultCatalogWithCurrentVersion(it)
                }
                .doOnNext {
                    // load the default catalog of the other article languages to DB
                    loadDefaultCatalogInToDatabase(it)
                }
                .subscribe(
                        {
                            Timber.d("Loaded $it catalog into db")
                        },
                        {
                            Timber.e(it, "Could not load $it catalog into db")
                        },
                        {}
                )

        // Each emission from the DAO gets the custom section appended. doOnNext then refreshes the
        // icon and translation caches as a side effect, before downstream subscribers receive the
        // list.
        return sectionItemDao.observerForArticleChanges(articleLanguage)
                .map { sections ->
                    // append the section for the user's own articles
                    sections + BringSection(
                            "Eigene Artikel",
                            localizationSystem.getLocalizedString("Eigene Artikel", articleLanguage),
                            emptyList(),
                            BringSection.Type.DEFAULT
                    )
                }
                .doOnNext {
                    // load all items from database
                    val itemsCursor = itemsDao.database.rawQuery(
                            "SELECT itemId, itemName, icon, origin FROM ITEMS WHERE articleLanguage = ?",
                            arrayOf(articleLanguage)
                    )
                    // A row whose origin string matches no CatalogEntityOrigin.dbValue is dropped.
                    val items = itemsCursor.asSequence()
                            .mapNotNull {
                                val origin = CatalogEntityOrigin.values()
                                        .firstOrNull { origin -> origin.dbValue == itemsCursor.getString(3) }
                                        ?: return@mapNotNull null
                                CatalogItemWithIconAndName(
                                        itemId = itemsCursor.getString(0),
                                        itemName = itemsCursor.getString(1),
                                        icon = itemsCursor.getString(2),
                                        origin = origin
                                )
                            }
                            .toList()
                    itemsCursor.close()

                    val iconsCursor = itemIconDao.database.rawQuery(
                            "SELECT itemId, iconId, icon, origin FROM ITEMICONS WHERE articleLanguage = ?",
                            arrayOf(articleLanguage)
                    )
                    val networkIconIdsForItemId = iconsCursor.asSequence()
                            .mapNotNull {
                                val origin = CatalogEntityOrigin.values()
                                        .firstOrNull { origin -> origin.dbValue == iconsCursor.getString(3) }
                                        ?: return@mapNotNull null
                                DatabaseIcon(
                                        itemId = iconsCursor.getString(0),
                                        iconId = iconsCursor.getString(1),
                                        icon = iconsCursor.getString(2),
                                        articleLanguage = articleLanguage,
                                        origin = origin
                                )
                            }
                            .toList()
                    iconsCursor.close()

                    // load all sponsored product icons to icon loader
                    val sponsoredProductBase64Icons = items.filter { it.origin == CatalogEntityOrigin.SPONSORED_PRODUCTS && it.icon.isNotNullOrBlank() }
                            .associate { it.itemId to it.icon }
                            .plus(
                                    networkIconIdsForItemId
                                            .filter { it.origin == CatalogEntityOrigin.SPONSORED_PRODUCTS && it.icon.isNotNullOrBlank() }
                                            .map { it.itemId to it.icon!! }.toTypedArray()
                            )

                    // Icons from ITEMS come first. ITEMICONS entries for the same itemId replace
                    // them, because later pairs win in plus. The loader's map and cache change
                    // only when at least one icon is found, so an emission with none keeps the
                    // previous icons.
                    if (sponsoredProductBase64Icons.isNotEmpty()) {
                        iconLoader.sponsoredProductBase64Icons = sponsoredProductBase64Icons
                        iconLoader.lruCache.clear()
                    }

                    // load all extension icons to icon loader
                    val extensionsBase64Icons = items.filter { it.origin == CatalogEntityOrigin.EXTENSIONS && it.icon.isNotNullOrBlank() }
                            .associate { it.itemId to it.icon }
                            .plus(
                                    networkIconIdsForItemId
                                            .filter { it.origin == CatalogEntityOrigin.EXTENSIONS && it.icon.isNotNullOrBlank() }
                                            .map { it.itemId to it.icon!! }.toTypedArray()
                            )

                    // Same merge and same non-empty rule as the sponsored icons, here for
                    // EXTENSIONS rows.
                    if (extensionsBase64Icons.isNotEmpty()) {
                        iconLoader.extensionsBase64Icons = extensionsBase64Icons
                        iconLoader.lruCache.clear()
                    }

                    // load all extension iconIds to icon loader
                    val extensionsAltIconIds = iconLoader.extensionsAltIconIds +
                            networkIconIdsForItemId
                                    .filter { it.origin == CatalogEntityOrigin.EXTENSIONS && it.iconId.isNotNullOrBlank() }
                                    .map { it.itemId to it.iconId!! }
                                    .toMap()

                    // The new ids are added to the loader's existing map and none are removed, so
                    // ids from earlier emissions remain. The cache is cleared on every emission.
                    iconLoader.extensionsAltIconIds = extensionsAltIconIds
                    iconLoader.lruCache.clear()

                    // load translation map to localization system (for extensions)

                    val defaultItemTranslationsMap = items.associate { it.itemId to it.itemName }

                    // The query already excludes empty names, so an empty translation never
                    // overrides the name stored in ITEMS.
                    val translationsCursor = itemTranslationDao.database.rawQuery(
                            "SELECT itemId, itemName, origin FROM ITEMTRANSLATIONS WHERE articleLanguage = ? AND itemName != ''",
                            arrayOf(articleLanguage)
                    )
                    val itemTranslationMap = translationsCursor.asSequence()
                            .mapNotNull {
                                val origin = CatalogEntityOrigin.values()
                                        .firstOrNull { origin -> origin.dbValue == translationsCursor.getString(2) }
                                        ?: return@mapNotNull null
                                DatabaseItemTranslation(
                                        itemId = translationsCursor.getString(0),
                                        itemName = translationsCursor.getString(1),
                                        articleLanguage = articleLanguage,
                                        origin = origin
                                )
                            }
                            .toList()
                            .associate { it.itemId to it.itemName }
                    translationsCursor.close()

                    // ITEMTRANSLATIONS names override ITEMS names for the same itemId. The result
                    // is merged into the shared per-language cache, where new values win over
                    // cached ones and no entry is ever removed.
                    val finalTranslationMap = defaultItemTranslationsMap.plus(itemTranslationMap)
                    val cachedTranslations = BringLocalizationSystem.CATALOG_LANGUAGE_CACHE[articleLanguage]
                    BringLocalizationSystem.CATALOG_LANGUAGE_CACHE[articleLanguage] =
                            (cachedTranslations ?: emptyMap()) + finalTranslationMap

                    Timber.i("added translations")
                }
    }


    companion object {
        /**
         * Stores a map from article language to the last loaded catalog version string.
         */
        private const val LATEST_CATALOG_VERSION_LOADED_PREFERENCE_KEY = "latestCatalogVersionLoaded"

        /**
         * Tries the article language first, then "default". Blank values count as missing.
         * Example: {"en-US": " ", "default": "Milk"} gives "Milk" for en-US. Null means neither
         * key has text.
         */
        fun getTranslationFromMapForLanguage(articleLanguage: String, translationMap: Map<String, String>): String? {
            return translationMap[articleLanguage].nullIfBlank() ?: translationMap["default"].nullIfBlank()
        }
    }
}
