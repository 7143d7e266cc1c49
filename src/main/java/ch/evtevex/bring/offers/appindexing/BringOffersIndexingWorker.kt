/*
 * Builds search-index entries for the current offer brochures, one per brochure. The local offers
 * store supplies a current or cached location. That location feeds a query that sorts offers by
 * industry in the manager's category order. Each emitted list of categories is flattened into
 * indexables, each with a deep-link URL, keywords and a shared description string. Any error in
 * the chain yields an empty list, and the calling thread blocks until the stream completes.
 */
package ch.evtevex.bring.offers.appindexing

import android.content.Context
import ch.evtevex.bring.settings.BuildConfig
import ch.evtevex.bring.R
import ch.evtevex.bring.firebase.appindexing.BringIndexable
import ch.evtevex.bring.firebase.appindexing.BringIndexingWorker
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.manager.BringOffersManager
import javax.inject.Inject

class BringOffersIndexingWorker @Inject constructor(private val context: Context, private val offersManager: BringOffersManager, private val offersImplementationDecider: BringOffersImplementationDecider) : BringIndexingWorker {


    override fun getIndexables(): List<BringIndexable> {
        val offersStore = offersManager.bringLocalOffersStore
        // The category order is read once, before the location is fetched, and is reused for the
        // query.
        val categories = offersManager.getCategoryOrder()

        return offersStore.fetchCurrentOrCachedLocation()
                .flatMapObservable { offersStore.offersPartnerService.getOffersSortedByIndustry(it, categories) }
                .map { offerCategories ->
                    val offersApi = offersImplementationDecider.offersApi
                    val indexables = mutableListOf<BringIndexable>()
                    offerCategories.forEach { category ->
                        category.brochures.mapTo(indexables) { brochure ->
                            val url = "${BuildConfig.DEEPLINK_URI}/view/offers/${offersApi.partnerId}/${brochure.id}?bring_source=GoogleSearch"
                            val indexable = BringIndexable(brochure.title, url, false, null) // brochures need the network and have no slice
                            // Keywords always begin with the brochure title, and the company name
                            // is appended only when it is non-null.
                            val keywords = mutableListOf(brochure.title)
                            brochure.companyName?.let { keywords.add(it) }
                            indexable.keywords = keywords
                            indexable.description = context.getString(R.string.INDEXING_SHOW_BROCHURE)
                            indexable
                        }
                    }
                    // Hands back a copy typed as a read-only List rather than the mutable builder
                    // list.
                    indexables.toList()
                }
                .onErrorReturnItem(emptyList())
                .blockingLast(emptyList()) // blocks until the last list is emitted, empty list as fallback
    }
}
