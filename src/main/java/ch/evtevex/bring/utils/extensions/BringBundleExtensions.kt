package ch.evtevex.bring.utils.extensions

import android.os.Bundle

/**
 * Returns the first key matching case-insensitively; with keys differing only by case, which one
 * wins depends on keySet order.
 */
fun Bundle.getStringIgnoringCase(key: String): String? {
	val realKey = keySet().firstOrNull { it.equals(key, ignoreCase = true) }
	return realKey?.let { getString(it) }
}
