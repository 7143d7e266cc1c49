package ch.evtevex.bring.utils

import java.util.Locale

/**
 * The value of a map keyed by language: tries the localeToBcp47Language key ("de-CH"), then the
 * bare language ignoring case ("de"), then "default", then default().
 */
fun <V : Any> Map<String, V?>?.fromNullableMapOrDefault(locale: Locale, default: () -> V? = { null }): V? =
	this?.get(locale.localeToBcp47Language())
		?: this?.entries?.firstOrNull { (key) -> key.equals(locale.language, ignoreCase = true) }?.value
		?: this?.get("default")
		?: default()

/**
 * The same lookup with the map as argument.
 */
@JvmName("fromNullableMapOrDefaultOf")
fun <V : Any> fromNullableMapOrDefault(
		map: Map<String, V?>?,
		locale: Locale,
		default: () -> V? = { null }): V? = map.fromNullableMapOrDefault(locale, default)
