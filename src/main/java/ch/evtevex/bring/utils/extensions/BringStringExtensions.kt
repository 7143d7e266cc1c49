/*
 * Parses ids, doubles and colours with fallbacks, strips accents, handles blank text, decodes HTML
 * and Base64, and cleans text for search.
 */
package ch.evtevex.bring.utils.extensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

import android.graphics.Color
import android.text.Html
import android.text.Spanned
import android.util.Base64
import java.text.Normalizer
import java.net.URLEncoder

/**
 * Non-numeric text, or a value outside the Long range, yields defaultValue, which is -1 unless
 * given.
 */
fun String.toLongIdOrDefault(defaultValue: Long = -1L): Long = toLongOrNull() ?: defaultValue

val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/**
 * NFD splits an accented letter into its base letter plus combining marks, and the regex drops the
 * marks, so "é" becomes "e".
 */
fun String.normalize(): String =
	Normalizer.normalize(this, Normalizer.Form.NFD).replace(REGEX_UNACCENT, "")

fun String?.orDefaultIfBlank(default: String?): String = when {
	isNullOrBlank() -> default ?: ""
	else            -> this
}

/**
 * Only null or blank text gets the default; other non-numeric text throws NumberFormatException.
 */
fun String?.toDoubleOrDefault(defaultValue: Double): Double = when {
	isNullOrBlank() -> defaultValue
	else            -> this.toDouble()
}

fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

@OptIn(ExperimentalContracts::class)
fun String?.isNotNullOrBlank(): Boolean {
	contract { returns(true) implies (this@isNotNullOrBlank != null) }
	return this != null && isNotBlank()
}

/**
 * Null unless the delimiter occurs exactly once; "a=b=c" gives null and "a=" gives ("a", "").
 */
fun String.splitToPair(delimiter: String): Pair<String, String>? {
	val keyAndValue = split(delimiter)
	return if (keyAndValue.size == 2) Pair(keyAndValue[0], keyAndValue[1]) else null
}

fun String.toHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)

/**
 * Any exception from parseColor maps to defaultValue.
 */
fun toColor(defaultValue: Int, color: String?): Int = if (color.isNullOrBlank()) defaultValue else try {
	Color.parseColor(color)
} catch (t: Throwable) {
	defaultValue
}

/**
 * The default is parsed inside the catch as well, so an unparsable default throws.
 */
fun String?.toColor(defaultValColor: String = "#000000"): Int =
	try {
		if (isNullOrBlank()) {
			Color.parseColor(defaultValColor)
		} else Color.parseColor(this)
	} catch (t: Throwable) {
		Color.parseColor(defaultValColor)
	}

fun String?.trimToEmpty(): String = this?.trim() ?: ""

/**
 * Tries the URL-safe alphabet first and then the standard one; null when both fail.
 */
fun String.decodeFromUrlSafeBase64() = try {
	String(Base64.decode(this, Base64.URL_SAFE), Charsets.UTF_8)
} catch (e1: Throwable) {
	//decode with other flag as a fallback
	try {
		String(Base64.decode(this, Base64.DEFAULT), Charsets.UTF_8)
	} catch (e2: Throwable) {
		null //both attempts failed
	}
}

val charactersToFilterForSearch = listOf(Character.SOFT_HYPHEN, Character.NON_BREAKING_HYPHEN, Character.NEW_LINE, Character.NON_BREAKING_SPACE)

/**
 * A character that matches a listed entry's key becomes its replacement, or is dropped when the
 * replacement is null; all other characters stay.
 */
fun String.cleanForSearch() = this
	.map { char -> charactersToFilterForSearch.firstOrNull { it.key == char }.let { if (it == null) char else it.replacement?.toChar() } }
	.filterNotNull()
	.joinToString("")

/**
 * The text encoded for a URL query (UTF-8, spaces as '+').
 */
fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")
