/*
 * Loads article catalogs per language and works out the order of a list's sections. Catalogs are
 * cached in memory per language, and loading one also records its default section order: the
 * section ids followed by "Eigene Artikel". A list uses the user's stored order, merged with
 * sections added to or dropped from the catalog since it was saved. Without a stored order, the
 * list uses the default order for its article language. A failed load gives an empty default
 * order.
 */
package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.catalog.BringCatalogFileLoader
import ch.evtevex.bring.catalog.BringCatalogSection
import ch.evtevex.bring.lib.preferences.BringUserSettings

import java.io.IOException

import javax.inject.Inject

import org.xmlpull.v1.XmlPullParserException

import timber.log.Timber

class BringCatalogManager @Inject
constructor(private val bringCatalogFileLoader: BringCatalogFileLoader, private val bringUserSettings: BringUserSettings) {

	// Filled only by cacheSectionOrdering, which keeps the first order stored for each language.
	private val SECTION_ORDER_CACHE = mutableMapOf<String, List<String>>()
	private var catalogCache = mutableMapOf<String, List<BringCatalogSection>>()
	val currentSectionOrder: List<String>
		get() = getSectionOrderForListUuid(bringUserSettings.nordaDexListUuid())

	@Throws(IOException::class)
	fun loadBringCatalog(languageCode: String): List<BringCatalogSection> {
		// A failed load caches nothing, because the exception propagates before the cache is
		// written, so the next call tries again.
		var list = catalogCache[languageCode]
		if (list == null) {
			list = bringCatalogFileLoader.loadBringCatalog(languageCode, bringCatalogFileLoader.getInputStream(languageCode))
			cacheSectionOrdering(languageCode, list)
			catalogCache[languageCode] = list
		}
		return list
	}

	fun getSectionOrderForListUuid(listUuid: String?): List<String> {
		val userSectionOrder = bringUserSettings.getUserSectionOrder(listUuid)
		if (userSectionOrder.isPresent) {
			Timber.i("found USER section order for list: " + userSectionOrder.get())
			return this.enrichUserSectionOrderWithNewCatalogSections(listUuid, userSectionOrder.get())
		}
		val defaultSectionOrder = getDefaultSectionOrder(bringUserSettings.getListArticleLanguageOrDefault(listUuid))
		Timber.i("returning DEFAULT section order for list: $defaultSectionOrder")
		return defaultSectionOrder
	}

	fun getDefaultSectionOrder(listArticleLanguage: String): List<String> {
		if (!SECTION_ORDER_CACHE.containsKey(listArticleLanguage)) {
			try {
				this.loadBringCatalog(listArticleLanguage)
			} catch (e: XmlPullParserException) {
				return emptyList()
			} catch (e: IOException) {
				return emptyList()
			}

		}
		// Reaching this line means the load above succeeded, so the key exists.
		return SECTION_ORDER_CACHE.getValue(listArticleLanguage)
	}

	// if the catalog has changed since the user changed the section order manually, we
	// want to enrich the list with new sections
	private fun enrichUserSectionOrderWithNewCatalogSections(listUuid: String?,
			userSectionOrder: List<String>): List<String> {
		//fresh sections from catalog
		val defaultSectionOrder = getDefaultSectionOrder(bringUserSettings.getListArticleLanguageOrDefault(listUuid))
		// Without a default order the catalog could not be loaded, so the user's order is kept.
		if (defaultSectionOrder.isEmpty()) {
			return userSectionOrder.toList()
		}
		// User order [A, B, Eigene Artikel] against default [A, C, Eigene Artikel] gives added [C]
		// and removed [B].
		val addedSections = defaultSectionOrder.filter { !userSectionOrder.contains(it) }
		val removedSections = userSectionOrder.filter { !defaultSectionOrder.contains(it) }

		return if (addedSections.isEmpty() && removedSections.isEmpty()) {
			userSectionOrder.toList()
		} else {
			val myMutableList = userSectionOrder.toMutableList()
			val indexOf = userSectionOrder.indexOf("Eigene Artikel")
			// When "Eigene Artikel" is last, new sections go just before it; otherwise they are
			// appended. Inserting each at the same index puts later added sections ahead of
			// earlier ones. The example becomes [A, B, C, Eigene Artikel] and then [A, C, Eigene
			// Artikel].
			if (indexOf == userSectionOrder.lastIndex) {
				addedSections.forEach { myMutableList.add(indexOf, it) }
			} else {
				myMutableList += addedSections
			}
			myMutableList -= removedSections
			myMutableList.toList()
		}
	}

	private fun cacheSectionOrdering(languageCode: String, bringSections: List<BringCatalogSection>) {
		if (SECTION_ORDER_CACHE.containsKey(languageCode)) return
		val list = bringSections.map(BringCatalogSection::getSectionId) + "Eigene Artikel"
		SECTION_ORDER_CACHE[languageCode] = list
	}
}
