package ch.evtevex.bring.utils

import android.util.Base64

/**
 * The UTF-8 bytes of the text in the URL-safe Base64 alphabet ('-' and '_'), on one line, so the
 * result can travel in a URL path or query.
 */
fun String.encodeToUrlSafeBase64(): String =
	Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)

/**
 * The bytes of standard Base64 text; null for null or blank text and for text that is no Base64.
 */
fun String?.decodeBase64ToByteArray(): ByteArray? {
	if (isNullOrBlank()) return null
	return try {
		Base64.decode(this, Base64.DEFAULT)
	} catch (e: IllegalArgumentException) {
		null
	}
}
