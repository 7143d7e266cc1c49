package ch.evtevex.bring.utils

import java.util.Locale

/**
 * Tries the localeToBcp47Language key, then the bare language ignoring case, then "default", then
 * default().
 */
fun fromNullableMapOrDefault(
		map: Map<String, Any?>?,
		locale: Locale,
		default: () -> Any? = { null }): Any? =
		map?.get(locale.localeToBcp47Language()) ?: map?.filter { (k) -> k.equals(locale.language, ignoreCase = true) }?.toList()?.firstOrNull()?.second
		?: map?.get("default")
		?: return default()
