/*
 * Builds search indexables for every item on the user's lists, skipping items whose names contain
 * "Bring!". Each item gets a label, a deep link and a slice URI keyed by its URL-encoded item id.
 * Its keywords are its name plus its translation in the catalog language for the current locale.
 * Any failure while building the list is reported, and the indexables added before the failure are
 * returned.
 */
package ch.evtevex.bring.appindexing

import android.content.Context
import android.net.Uri

import ch.evtevex.bring.R
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.firebase.appindexing.BringIndexable
import ch.evtevex.bring.firebase.appindexing.BringIndexingWorker
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.location.BringCatalogLanguageProvider

import java.net.URLEncoder

import javax.inject.Inject

class BringListContentIndexingWorker @Inject constructor(
        val context: Context,
        val catalogLanguageProvider: BringCatalogLanguageProvider,
        val localizationSystem: BringLocalizationSystem,
        val listContentManager: BringListContentManager,
        val crashReporting: BringCrashReporting
) : BringIndexingWorker {
    override fun getIndexables(): List<BringIndexable> {
        val articleLanguageForCurrentLocaleLanguage = catalogLanguageProvider.getArticleLanguageForCurrentLocaleLanguage()
        val translationsMap = localizationSystem.getTranslationsMap(articleLanguageForCurrentLocaleLanguage, false)

        val indexables: MutableList<BringIndexable> = ArrayList()
        try {
            val items = listContentManager.listContentSnapshotBlocking.allItems
                    .filter { !it.name.contains("Bring!") }
            for (item in items) {
                val keywords = mutableListOf(item.name)

                // When no translation exists, the name itself is used, so nothing extra is added.
                // For example, name "Milch" with translation "Milk" gives the keywords [Milch,
                // Milk].
                val itemTranslation = translationsMap[item.itemId] ?: item.name
                if (item.name != itemTranslation) {
                    keywords += itemTranslation
                }

                // Form encoding keeps ids with spaces or symbols valid in paths, so "Ice Cream"
                // becomes "Ice+Cream".
                val encodedItemId = URLEncoder.encode(item.itemId, "UTF-8")
                val deepLink = "bring://deeplink.example/items/purchase/" + encodedItemId + "?bring_source=GoogleSearch"

                val label = context.getString(R.string.INDEXING_ADD_ITEM, item.name)

                val sliceUriString = "content://" + context.getString(R.string.AUTHORITY_SLICEPROVIDER) + "/item/" + encodedItemId
                val sliceUri = Uri.parse(sliceUriString)

                val bringIndexable = BringIndexable(label, deepLink, true, sliceUri)
                bringIndexable.keywords = keywords
                indexables.add(bringIndexable)
            }

        } catch (throwable: Throwable) {
            // The throwable is caught here, so this method returns a partial or empty list instead
            // of throwing.
            crashReporting.logAndReport(throwable, "crash in BringModelIndexingWorker")
        }

        return indexables
    }
}
