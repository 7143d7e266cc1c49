/*
 * Loads a language's catalog translations from a properties file and looks up keys in them. The
 * file comes through the injected loader, and the result is kept in a cache in the companion
 * object, so all instances share loaded languages. Either constructor sets the active language,
 * which uppercases the code and loads that language's file at once. getLocalizedString then reads
 * from the cache, loading other languages on demand.
 */
package ch.evtevex.bring.catalog

import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.Properties
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BringLocalizationSystem {

    @JvmField
    val bringCatalogTranslationFileLoader: BringCatalogTranslationFileLoader

    @JvmField
    var currentLanguageCode: String? = null

    @Inject
    constructor(bringCatalogTranslationFileLoader: BringCatalogTranslationFileLoader) {
        this.bringCatalogTranslationFileLoader = bringCatalogTranslationFileLoader
        // Starts on EN_US; a missing translation file fails here with an IllegalStateException.
        this.setCurrentActiveLanguage(CATALOG_DEFAULT_LANGUAGE)
    }

    constructor(bringCatalogTranslationFileLoader: BringCatalogTranslationFileLoader, languageCode: String) {
        this.bringCatalogTranslationFileLoader = bringCatalogTranslationFileLoader
        this.setCurrentActiveLanguage(languageCode)
    }

    fun getLocalizedString(key: String, lang: String? = null): String {
        // An explicit lang wins, then the active language, then EN_US. lang is used as given, not
        // uppercased, so it must match the cache key's case.
        val actualLanguage = lang ?: this.currentLanguageCode ?: CATALOG_DEFAULT_LANGUAGE
        val translationsMap = CATALOG_LANGUAGE_CACHE.getOrPut(actualLanguage) {
            getTranslationsMap(actualLanguage, true)
        }
        // A key with no translation comes back unchanged, so "milk" with no entry returns "milk".
        return translationsMap[key] ?: key
    }

    fun getTranslationsMap(languageCode: String, addToCache: Boolean): Map<String, String> {
        // A cached language returns at once, whatever addToCache says.
        CATALOG_LANGUAGE_CACHE[languageCode]?.let { return it }
        val currentTime = System.currentTimeMillis()
        var reader: InputStreamReader? = null
        val translations: Map<String, String> = try {
            reader = InputStreamReader(bringCatalogTranslationFileLoader.getInputStream(languageCode), "UTF-8")
            val properties = Properties()
            properties.load(reader)
            Timber.i("loaded catalog translations for $languageCode from file [${System.currentTimeMillis() - currentTime}ms]")
            properties.entries.associate { it.key.toString() to it.value.toString() }
        } catch (e: IOException) {
            // An IOException becomes an unchecked IllegalStateException. Other exceptions from the
            // loader pass through unwrapped.
            throw IllegalStateException(
                String.format("could not open catalog translation file for language %s", languageCode),
                e
            )
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
                // failures while closing the reader are ignored
            }
        }
        if (addToCache) {
            // Merges with any earlier entry for the code, with keys from the new file winning.
            CATALOG_LANGUAGE_CACHE[languageCode] = (CATALOG_LANGUAGE_CACHE[languageCode] ?: emptyMap()) + translations
        }
        return translations
    }

    fun setCurrentActiveLanguage(languageCode: String) {
        // Locale.ENGLISH keeps case mapping independent of the device locale, so "de_ch" always
        // becomes "DE_CH".
        val normalizedCode = languageCode.uppercase(Locale.ENGLISH)
        if (!languageCode.isBlank() && normalizedCode != this.currentLanguageCode) {
            // The field is updated before loading, so it holds the new code even if the load below
            // throws.
            this.currentLanguageCode = normalizedCode
            Timber.i("set active catalog language to ${this.currentLanguageCode}")
            if (CATALOG_LANGUAGE_CACHE[normalizedCode] == null) {
                getTranslationsMap(normalizedCode, true)
            } else {
                Timber.i("catalog translation already cached: ${this.currentLanguageCode}")
            }
        } else {
            Timber.w("language already active or illegal language: $languageCode")
        }
    }

    companion object {
        /**
         * Keyed by the uppercased code and shared by every instance.
         */
        @JvmField
        val CATALOG_LANGUAGE_CACHE = LinkedHashMap<String, Map<String, String>>()

        private const val CATALOG_DEFAULT_LANGUAGE = "EN_US"

        /**
         * 20 codes in the same uppercase form used as cache keys, EN_US among them.
         */
        @JvmField
        val ARTICLE_LANGUAGES = listOf(
            "DE_AT",
            "DE_DE",
            "DE_CH",
            "FR_CH",
            "IT_CH",

            "EN_AU",
            "EN_CA",
            "EN_GB",
            "EN_US",

            "ES_ES",
            "PT_BR",
            "IT_IT",
            "FR_FR",
            "NL_NL",
            "HU_HU",

            "NB_NO",
            "PL_PL",
            "RU_RU",
            "SV_SE",
            "TR_TR"
        )
    }
}
