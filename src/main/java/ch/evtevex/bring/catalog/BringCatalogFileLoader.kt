/*
 * Reads the bringItems.json asset for one language and parses it with Moshi into catalog sections,
 * logging the asset folder listings first.
 */
package ch.evtevex.bring.catalog

import android.content.Context
import ch.evtevex.bring.utils.extensions.closeQuitely
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import timber.log.Timber

class BringCatalogFileLoader @Inject constructor(
	val context: Context,
) {

	/**
	 * Built once, on first use, and reused for each load; each list element goes through the
	 * adapter Moshi resolves for BringCatalogSection.
	 */
	private val catalogSectionsAdapter: JsonAdapter<List<BringCatalogSection>> by lazy {
		Moshi.Builder().build().adapter<List<BringCatalogSection>>(
			Types.newParameterizedType(List::class.java, BringCatalogSection::class.java)
		)
	}

	fun loadBringItems(language: String): List<BringCatalogSection> {
		Timber.d((context.assets.list("catalog") ?: emptyArray()).joinToString { it })
		Timber.d((context.assets.list("catalog/$language") ?: emptyArray()).joinToString { it })
		// Throws IOException when the language folder has no bringItems.json, so callers must pass
		// a language with a bundled catalog.
		val inputStream = context.assets.open("catalog/$language/bringItems.json")
		// A root JSON null makes fromJson return null, which orEmpty turns into an empty list.
		return inputStream.bufferedReader().use { it.readText() }
			.let { catalogSectionsAdapter.fromJson(it) }
			.orEmpty()
			.also { closeQuitely(inputStream) }
	}
}
