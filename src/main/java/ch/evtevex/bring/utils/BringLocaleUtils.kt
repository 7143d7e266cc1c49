package ch.evtevex.bring.utils

import java.util.Locale

/*
 * Article languages are written as uppercase LANGUAGE_COUNTRY ("DE_CH"), language tags as BCP 47
 * ("de-CH"). Both forms are accepted wherever a locale is built from a string.
 */

/**
 * "DE_CH" or "de-CH" gives the locale de_CH; a code without a country gives a language-only locale.
 */
fun String.toLocale(): Locale {
	val parts = replace('-', '_').split('_')
	val language = parts[0].lowercase(Locale.ROOT)
	val country = parts.getOrNull(1)?.uppercase(Locale.ROOT)
	return if (country.isNullOrEmpty()) Locale(language) else Locale(language, country)
}

/**
 * Same as [String.toLocale], for callers that pass the article language as an argument.
 */
@JvmName("toLocaleOf")
fun toLocale(articleLanguage: String): Locale = articleLanguage.toLocale()

/**
 * The BCP 47 tag "de-CH" of the locale, or only the language when the locale has no country.
 */
fun Locale.localeToBcp47Language(): String =
	if (country.isNullOrEmpty()) language else "$language-$country"

@JvmName("localeToBcp47LanguageOf")
fun localeToBcp47Language(locale: Locale): String = locale.localeToBcp47Language()

/**
 * "de-CH" gives the article language "DE_CH"; an article language is returned unchanged.
 */
fun String.convertLanguageTagArticleLanguage(): String = replace('-', '_').uppercase(Locale.ROOT)

@JvmName("convertLanguageTagArticleLanguageOf")
fun convertLanguageTagArticleLanguage(languageTag: String): String = languageTag.convertLanguageTagArticleLanguage()

/**
 * The article language "DE_CH" gives the language tag "de-CH".
 */
fun String.convertArticleLanguageToLanguageTag(): String = toLocale().localeToBcp47Language()

@JvmName("convertArticleLanguageToLanguageTagOf")
fun convertArticleLanguageToLanguageTag(articleLanguage: String): String = articleLanguage.convertArticleLanguageToLanguageTag()
