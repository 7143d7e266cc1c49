/*
 * Builds on-device search index entries from the catalog items. It reads the article language for
 * the default locale and loads that language's translations. Each model item then becomes a
 * BringIndexable with a deep link, a description string, keywords and a slice URI. Slice
 * permissions are granted for each URI as its entry is built. A failure is reported, and the
 * entries made before it are still returned.
 */
package ch.evtevex.bring.appindexing

import android.content.Context
import android.net.Uri

import ch.evtevex.bring.catalog.BringCatalogTranslationFileLoader
import ch.evtevex.bring.firebase.appindexing.BringIndexable
import ch.evtevex.bring.firebase.appindexing.BringIndexingWorker
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.slices.R
import ch.evtevex.bring.slices.grantSlicePermissions

import java.net.URLEncoder
import java.util.Locale

import javax.inject.Inject

class BringModelIndexingWorker @Inject
constructor(
        private val context: Context,
        private val catalogLanguageProvider: BringCatalogLanguageProvider,
        private val catalogTranslationFileLoader: BringCatalogTranslationFileLoader,
        private val bringModel: BringModel,
        private val crashReporting: BringCrashReporting) : BringIndexingWorker {

	// Computed anew on every read, with nothing cached, so each access reloads the translations
	// and re-reads the model items.
	override val indexables: List<BringIndexable>
		get() {
			val articleCatalogLanguageCode = catalogLanguageProvider.getArticleLanguage(Locale.getDefault())
			val properties = catalogTranslationFileLoader.loadTranslations(articleCatalogLanguageCode)
			val indexables = mutableListOf<BringIndexable>()
			try {
				// Items whose name contains "Bring!" are left out. A null name throws at the !!,
				// and the catch below then reports it and returns what was built so far.
				val filteredModel = bringModel.copyAllItems
						.filterValues { bringItem -> !bringItem.name!!.contains("Bring!") }

				filteredModel.entries.forEach { (itemUuid, bringItem) ->

					val keywords = mutableListOf(bringItem.name!!)
					// Looks up the translation by item UUID and falls back to the name. It becomes
					// a second keyword only when it differs: name Apfel with translation Apple
					// gives keywords [Apfel, Apple].
					val categoryItemName = properties.getProperty(itemUuid, bringItem.name!!)
					if (bringItem.name != categoryItemName) {
						keywords.add(categoryItemName)
					}

					// The UUID is URL-encoded so reserved characters in it cannot break the path
					// or query.
					val itemDeeplink = "bring://deeplink.listapp.example/items/purchase/" + URLEncoder.encode(itemUuid, "UTF-8") + "?bring_source=GoogleSearch"
					val appIndexAppLink = context.getString(R.string.firebase_app_indexing_item_description, bringItem.name)
					val sliceUri = Uri.parse("content://${context.getString(R.string.AUTHORITY_SLICEPROVIDER)}/item/" +URLEncoder.encode(itemUuid, "UTF-8"))
					val indexable = BringIndexable(appIndexAppLink, itemDeeplink, true, sliceUri).apply { this.keywords = keywords }
					grantSlicePermissions(context, sliceUri, false)
					indexables.add(indexable)
				}
			}
			catch (e: Throwable) {
				crashReporting.logAndReport(e, "crash in BringModelIndexingWorker")
			}
			return indexables
		}
}
