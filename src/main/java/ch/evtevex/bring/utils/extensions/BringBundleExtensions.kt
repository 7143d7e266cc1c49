package ch.evtevex.bring.utils.extensions

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Returns the first key matching case-insensitively; with keys differing only by case, which one
 * wins depends on keySet order.
 */
fun Bundle.getStringIgnoringCase(key: String): String? {
	val realKey = keySet().firstOrNull { it.equals(key, ignoreCase = true) }
	return realKey?.let { getString(it) }
}

/**
 * The enum constant stored under [key] with putSerializable (or an intent's putExtra); throws
 * when there is none.
 */
inline fun <reified T : Enum<T>> Bundle.requireEnum(key: String): T =
	requireNotNull(getSerializable(key) as T?) { "Bundle entry $key of type ${T::class.java.simpleName} is missing" }

/**
 * Puts the pairs into this bundle, as bundleOf would, without copying the bundle.
 */
fun Bundle.plusNoCopy(vararg pairs: Pair<String, Any?>): Bundle = apply { putAll(bundleOf(*pairs)) }
