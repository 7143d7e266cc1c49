/*
 * Finds a drawable id for a catalog item by trying a name built from its first character, then a
 * normalized name, then that name's first letter. Normalized names are cached per key in a shared
 * concurrent map.
 */
package ch.evtevex.bring.catalog

import android.content.Context
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

fun getIconIdentifier(context: Context, itemKey: String, iconKeyAlternatives: List<String>): Int {
	// The first non-blank alternative wins; if there is none, the item key is used.
	val id = iconKeyAlternatives.firstOrNull { it.isNotNullOrBlank() } ?: itemKey
	val normalizedName = normalizedNameCache.getOrPut(id) {
		// E.g. "Crème-fraîche!" becomes "crème_fraîche"; NFD splits off the accents, the filter
		// drops them, and the result is "creme_fraiche".
		Normalizer.normalize(
			id
				.lowercase(Locale.ENGLISH)
				.replace("ä", "ae")
				.replace("ö", "oe")
				.replace("ü", "ue")
				.replace("é", "e")
				.replace(" ", "_")
				.replace("-", "_")
				.replace("!", ""),
			Normalizer.Form.NFD
		)
			.filter { Character.getType(it).toByte() != Character.NON_SPACING_MARK }
			.replace(INVALID_CHAR_REGEX, "_")
	}

	val codePoint: Char? = id.firstOrNull()
	val alternativeString = when {
		codePoint == 'ı' && Locale.getDefault().language == "tr" -> "i"
		codePoint == 'i' && Locale.getDefault().language == "tr" -> "u_0130"
		// E.g. 'a' gives "u_0041"; under a Turkish default locale, dotless ı maps to "i" and i
		// maps to "u_0130".
		codePoint != null -> "u_%04x".format(codePoint.uppercaseChar().code)
		else -> ""
	}

	// getIdentifier returns 0 when no drawable has that name, which moves on to the next fallback;
	// 0 is returned when none match.
	var drawableResId = context.getIdentifier(alternativeString)
	if (drawableResId == 0) drawableResId = context.getIdentifier(normalizedName)
	if (drawableResId == 0) drawableResId = context.getIdentifier(normalizedName.take(1))
	return drawableResId
}

private val normalizedNameCache = ConcurrentHashMap<String, String>()

private val INVALID_CHAR_REGEX = "[^a-z0-9_]".toRegex()

private fun Context.getIdentifier(name: String) = resources.getIdentifier("drawable/$name", null, packageName)
