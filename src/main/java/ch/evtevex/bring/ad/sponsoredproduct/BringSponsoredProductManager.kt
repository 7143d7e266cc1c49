/*
 * Keeps a local cache of sponsored products in step with the backend and answers ad lookups
 * against it. The sync path fetches the latest products (or falls back to the cache), hands them
 * to the local catalog store, and reports the outcome as a SyncResult. Every lookup method reads
 * the store's current cache at call time, so results only reflect data after a local load or sync
 * has run. Search enrichment is handed to a resolver built for each call. Forced engagement uses a
 * string list preference that records which item ids have already shown the action.
 */
package ch.evtevex.bring.ad.sponsoredproduct

import android.graphics.Bitmap
import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.store.SponsoredProductJsonStore
import ch.evtevex.bring.utils.extensions.createBitmapFromBase64
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts.Companion.filterByAds
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts.Companion.find
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts.Companion.mapToItemIdSponsoredProductMap
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProductEnrichment
import ch.evtevex.bring.core.listcontent.model.BringListContent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringSponsoredProductManager @Inject constructor(
    private val localCatalogStore: BringLocalCatalogStore,
    private val sponsoredProductStore: SponsoredProductJsonStore,
    private val bringUserSettings: BringUserSettings
) : Syncable, LocalCacheResetWorker {

    /**
     * Constant name that identifies this entity to the sync machinery.
     */
    override val syncedEntityName: String
        get() = "BringSponsoredProducts"

    /**
     * Only the sponsored product store is cleared; sponsored products already pushed into the
     * local catalog store stay there.
     */
    override fun clearCache() {
        sponsoredProductStore.clearCache()
    }

    /**
     * Loads only the cached state without touching the catalog store; store errors come back as a
     * SyncResult.Failure value rather than an error signal.
     */
    override fun loadLocalState(): Single<out SyncResult> {
        return sponsoredProductStore.loadCachedObjectOrDefault()
            .map<SyncResult> { SyncResult.Success }
            .onErrorReturn { SyncResult.Failure(it) }
    }

    /**
     * The catalog store is updated only when the load succeeds, and before mapping to Success; on
     * failure it keeps its previous sponsored products.
     */
    override fun sync(): Single<SyncResult> {
        return sponsoredProductStore.loadLatestFromBackendOrCached()
            .doOnSuccess { localCatalogStore.updateSponsoredProducts(it) }
            .map<SyncResult> { SyncResult.Success }
            .onErrorReturn { SyncResult.Failure(it) }
    }

    /**
     * Read fresh from the store on every access, so two reads can differ if the cache is updated
     * in between.
     */
    val cachedSponsoredProducts: Set<SponsoredProduct>
        get() = sponsoredProductStore.getSponsoredProductsCache().sponsoredProducts

    /**
     * Keeps only the entries that filterByAds lets through and keys them with
     * mapToItemIdSponsoredProductMap; the LinkedHashMap keeps that helper's insertion order.
     */
    fun getValidAds(): LinkedHashMap<String, SponsoredProduct> {
        return cachedSponsoredProducts.filterByAds().mapToItemIdSponsoredProductMap()
    }

    /**
     * Emits the valid ads again after every update of the sponsored products cache.
     */
    fun sponsoredProductsStream(): Observable<Map<String, SponsoredProduct>> {
        // The emitted cache value is ignored; each emission recomputes the ads from the current
        // cache.
        return sponsoredProductStore.cacheUpdateStream.map { getValidAds() }
    }

    /**
     * The enrichment of one sponsored product for the current search, or null when it does not
     * apply: a substitutional linking to one of the found items wins over a keyword match.
     */
    fun enrichmentFor(
        remoteSponsoredProduct: SponsoredProduct,
        remoteSearchItemIds: List<String>,
        normalizedUserSearchValue: String,
        mappedUserItemsIdToId: Map<String, String>,
        items: BringListContent,
        normalizedUserSearchValueForAdsLookUp: String,
    ): BringSponsoredProductEnrichment? {
        // A new resolver is bound to this search context on every call and applied to the single
        // product.
        return SponsoredProductEnrichmentResolver(
            this,
            remoteSearchItemIds,
            normalizedUserSearchValue,
            mappedUserItemsIdToId,
            items,
            normalizedUserSearchValueForAdsLookUp,
        ).invoke(remoteSponsoredProduct)
    }

    /**
     * An item id not found in the cache counts as not an ad.
     */
    fun isAd(itemId: String): Boolean {
        return cachedSponsoredProducts.find(itemId)?.isAd ?: false
    }

    /**
     * Returns products whose substitutional linking lists selectedItemId. Products without linking
     * are skipped. Each result pairs a BringItem with a bitmap decoded from the product's base64
     * adIndicator; products whose indicator cannot be decoded are skipped.
     */
    fun getComplementarySponsoredProducts(selectedItemId: String): List<Pair<BringItem, Bitmap>> {
        // A product with no linking, or with null linked items, yields an empty list and never
        // matches.
        return cachedSponsoredProducts.asSequence()
            .filter { it.substitutionalItemLinking?.items.orEmpty().any { complementarySponsoredProductEntry -> complementarySponsoredProductEntry.itemId == selectedItemId } }
            .mapNotNull {
                // Only the product's id, name and specification go into the BringItem; a null
                // bitmap drops the product through mapNotNull.
                it.adIndicator.createBitmapFromBase64()?.let { adIndicator ->
                    Pair(
                        BringItem(
                            null,
                            it.itemId,
                            it.nameConfig.name,
                            it.specification
                        ), adIndicator
                    )
                }
            }
            .toList()
    }

    /**
     * Records that the action was shown for this item, which shouldForceEngagementAction checks
     * for non-repeating products.
     */
    fun showedForcedEngagementAction(itemId: String) {
        bringUserSettings.preferences.addToStringListPreference(BringPreferenceKey.FORCED_ENGAGEMENT_ACTIONS, itemId)
    }

    /**
     * Unknown items return false. Example: a product with forcedEngagementRepeatedly false whose
     * id is already in the preference list returns false. If the flag is true, the list is ignored
     * and the answer comes from hasForcedEngagementAction.
     */
    fun shouldForceEngagementAction(itemId: String): Boolean {
        val product = cachedSponsoredProducts.find(itemId) ?: return false
        if (!product.forcedEngagementRepeatedly && bringUserSettings.preferences
                .readStringListPreference(BringPreferenceKey.FORCED_ENGAGEMENT_ACTIONS)
                .contains(itemId)
        ) {
            return false
        }
        return product.hasForcedEngagementAction()
    }

    companion object {
        private val gson = BringUserSettings.GSON
    }
}
