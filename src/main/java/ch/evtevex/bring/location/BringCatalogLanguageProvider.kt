/*
 * Chooses the article catalog code from the preferred language and the located country. It tries
 * the exact LANGUAGE_COUNTRY pair first and otherwise falls back to a fixed default per language.
 */
package ch.evtevex.bring.location

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.common.location.LanguageManager
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

class BringCatalogLanguageProvider @Inject constructor(
    private val locationProvider: BringLocationProvider,
    private val languageManager: BringLanguageManager,
) {

    fun getArticleLanguageForCurrentLocaleLanguage(): String {
        // Locale.ENGLISH keeps the uppercasing independent of the device locale, so under a
        // Turkish locale "it" still becomes "IT".
        val language = LanguageManager.getPreferredLanguage().uppercase(Locale.ENGLISH)
        // For language DE and country CH the candidate is "DE_CH"; it is kept only if listed in
        // BringLocalizationSystem.ARTICLE_LANGUAGES.
        var catalog = "${language}_${locationProvider.country}"

        Timber.i("article catalog look up: locale $language, country (sim, ip): ${locationProvider.country} --> searching for $catalog catalog")
        if (!BringLocalizationSystem.ARTICLE_LANGUAGES.contains(catalog)) {
            // The fallback depends on the language alone: "FR" gives FR_FR whatever the country,
            // and any language not listed, such as "JA", gives EN_US.
            catalog = when (language) {
                "DE" -> DE_DE
                // check if language is GSW -> load German (Switzerland, DE_CH)
                "GSW" -> DE_CH
                "EN" -> EN_US
                "ES" -> ES_ES
                "FR" -> FR_FR
                "IT" -> IT_IT
                "NL" -> NL_NL
                "PL" -> PL_PL
                "PT" -> PT_BR
                // NN and NO are mapped to NB_NO
                "NB",
                "NN",
                "NO" -> NB_NO
                "HU" -> HU_HU
                "RU" -> RU_RU
                "SV" -> SV_SE
                "TR" -> TR_TR
                else -> EN_US
            }
        }
        Timber.i("found article catalog $catalog")
        return catalog
    }

    companion object {

        /**
         * Catalog codes used only as fallbacks; each pairs an uppercase language with a country.
         */
        private const val DE_CH = "DE_CH"
        private const val DE_DE = "DE_DE"
        private const val EN_US = "EN_US"
        private const val ES_ES = "ES_ES"
        private const val FR_FR = "FR_FR"
        private const val IT_IT = "IT_IT"
        private const val NL_NL = "NL_NL"
        private const val PL_PL = "PL_PL"
        private const val PT_BR = "PT_BR"
        private const val NB_NO = "NB_NO"
        private const val HU_HU = "HU_HU"
        private const val RU_RU = "RU_RU"
        private const val SV_SE = "SV_SE"
        private const val TR_TR = "TR_TR"
    }
}
