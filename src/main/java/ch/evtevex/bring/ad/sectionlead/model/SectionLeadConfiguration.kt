/*
 * Holds one campaign's section lead settings and resolves its per-language content. Each lookup
 * method converts the article language to a tag and reads that key from its map, falling back to
 * the "default" key.
 */
package ch.evtevex.bring.ad.sectionlead.model

import ch.evtevex.bring.utils.convertArticleLanguageToLanguageTag

data class SectionLeadConfiguration(
    val campaign: String,
    val sectionKey: String,
    val rightOnTopOfLeft: Boolean = true,
    val countries: Set<String>,
    val validFrom: String?,
    val validTo: String?,
    val isInsideSection: Boolean,
    val backgroundColors: Map<String, String>,
    val activeFrom: String? = null,
    val activeTo: String? = null,
    val backgroundImageUrls: Map<String, String>,
    val leadTexts: Map<String, String>,
    val leftImageUrls: Map<String, String>,
    val rightImageUrls: Map<String, String>,
    val linkoutUrls: Map<String, String>
) {
    /*
     * Falls back to "activeFrom/To" where "validFrom/To" are missing.
     */
    fun updateValidFromToDate(): SectionLeadConfiguration {
        // Only null dates are replaced; a set validFrom is kept even when activeFrom differs. If
        // both are null the result stays null. The receiver is unchanged because copy returns a
        // new instance.
        return copy(validFrom = this.validFrom ?: activeFrom, validTo = this.validTo ?: activeTo)
    }

    fun leadTextForArticleLanguage(articleLanguage: String): String? {
        // The converted tag must equal a map key exactly, or the lookup falls through to
        // "default".
        val langTag = articleLanguage.convertArticleLanguageToLanguageTag()
        // Example: with leadTexts {"de": "A", "default": "B"}, a tag of "fr" yields "B". With
        // neither key present the result is null.
        return leadTexts[langTag] ?: leadTexts["default"]
    }

    fun leftImageUrlForArticleLanguage(articleLanguage: String): String? {
        val langTag = articleLanguage.convertArticleLanguageToLanguageTag()
        return leftImageUrls[langTag] ?: leftImageUrls["default"]
    }

    fun rightImageUrlForArticleLanguage(articleLanguage: String): String? {
        val langTag = articleLanguage.convertArticleLanguageToLanguageTag()
        return rightImageUrls[langTag] ?: rightImageUrls["default"]
    }

    fun backgroundColorForArticleLanguage(articleLanguage: String): String? {
        val langTag = articleLanguage.convertArticleLanguageToLanguageTag()
        return backgroundColors[langTag] ?: backgroundColors["default"]
    }

    fun backgroundImageUrlForArticleLanguage(articleLanguage: String): String? {
        val langTag = articleLanguage.convertArticleLanguageToLanguageTag()
        return backgroundImageUrls[langTag] ?: backgroundImageUrls["default"]
    }

    fun linkoutUrlForArticleLanguage(articleLanguage: String): String? {
        val langTag = articleLanguage.convertArticleLanguageToLanguageTag()
        // Follows the same tag-then-"default" fallback as the other lookups.
        return linkoutUrls[langTag] ?: linkoutUrls["default"]
    }

}
