package ch.evtevex.bring.misc

import ch.evtevex.bring.utils.localeToBcp47Language

import java.util.Locale

/**
 * Looks up the text for the locale, then for its language, then the "default" entry, and finally falls back to [default].
 */
fun fromNullableMapOrDefault(locale: Locale, map: Map<String, String>?, default: () -> String? = { map?.values?.firstOrNull() }): String? = findMatchingLocale(map, locale)
		?: findMatchingLanguage(map, locale)
		?: findDefault(map, default)

/**
 * First search for the Locale string in the map.
 */
private fun findMatchingLocale(map: Map<String, String>?, locale: Locale): String? {
	return map?.get(localeToBcp47Language(locale))
}

/**
 * Ignoring countries like CH or US, try to find the ISO 639-1 code in the map (if it should appear at all).
 */
private fun findMatchingLanguage(map: Map<String, String>?, locale: Locale): String? {
	// Keys are compared ignoring case, so "DE" matches "de"; with several matches the map's
	// iteration order decides.
	return map?.filter { it.key.equals(locale.language, true) }?.toList()?.firstOrNull()?.second
}

/**
 * If no language matches, return the default value
 */
private fun findDefault(map: Map<String, String>?, defaultText: () -> String?): String? {
	// With a null or empty map the built-in default lambda also returns null.
	return map?.get("default") ?: defaultText()
}
