/*
 * Opens the Articles.strings asset for a language code; the caller must close the returned stream,
 * and a missing asset throws IOException.
 */
package ch.evtevex.bring.catalog

import android.content.Context
import java.io.InputStream
import javax.inject.Inject

class BringCatalogTranslationFileLoader @Inject constructor(
	private val context: Context,
) {

	fun getInputStream(languageCode: String): InputStream {
		val path = "catalog/$languageCode/Articles.strings"
		return context.assets.open(path)
	}
}
