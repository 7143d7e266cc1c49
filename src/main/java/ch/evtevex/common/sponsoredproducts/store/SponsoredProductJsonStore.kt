package ch.evtevex.common.sponsoredproducts.store

import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.rest.service.SponsoredProductService
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.jakewharton.rxrelay3.PublishRelay
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Callable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SponsoredProductJsonStore @Inject constructor(
    val sponsoredProductService: SponsoredProductService,
    val cachedJsonStorage: CachedJsonStorage,
    defaultTrackingConfigurationResponse: TrackingConfigurationResponse
) : LocalCacheResetWorker {

    val cacheUpdateStream: PublishRelay<SponsoredProducts> = PublishRelay.create()
    lateinit var cache: SponsoredProducts

    override fun clearCache() {
        // Removes only the stored entries under the prefix. The in-memory cache field keeps
        // whatever it last held.
        cachedJsonStorage.clearCache(CACHE_KEY_PREFIX)
    }

    fun getSponsoredProductsCache(): SponsoredProducts {
        // Reading the lateinit field before CacheConsumer has assigned it would throw, so an empty
        // SponsoredProducts is returned until then.
        return if (::cache.isInitialized) cache else SponsoredProducts()
    }

    /**
     * The products stored on disk (empty when there are none), without the expired ones. Updates
     * the cache and cacheUpdateStream.
     */
    fun loadCachedObjectOrDefault(): Single<SponsoredProducts> =
        Single.fromCallable(CachedCallable(this))
            .map(FilterByValid)
            .doOnSuccess(CacheConsumer())

    /**
     * Loads the products from the backend and stores them; when the request fails, the stored
     * products are used. Expired products are dropped; updates the cache and cacheUpdateStream.
     */
    fun loadLatestFromBackendOrCached(): Single<SponsoredProducts> =
        cachedJsonStorage.getLatestFromBackendOrCached(CACHE_KEY_PREFIX, CONFIG_FILE_NAME, SponsoredProducts()) {
            sponsoredProductService.loadSponsoredProducts().map(RefreshMapper)
        }
            .map(FilterByValid)
            .doOnSuccess(CacheConsumer())

    private class CachedCallable(
        private val store: SponsoredProductJsonStore
    ) : Callable<SponsoredProducts> {
        override fun call(): SponsoredProducts {
            // Falls back to an empty SponsoredProducts under the same prefix and file name.
            return store.cachedJsonStorage.getCachedObjectOrDefault(
                CACHE_KEY_PREFIX,
                CONFIG_FILE_NAME,
                SponsoredProducts()
            )
        }
    }

    private object FilterByValid : Function<SponsoredProducts, SponsoredProducts> {
        override fun apply(products: SponsoredProducts): SponsoredProducts = products.filterByValid()
    }

    private inner class CacheConsumer : Consumer<SponsoredProducts> {
        override fun accept(products: SponsoredProducts) {
            // The cache is assigned before emitting, so cacheUpdateStream subscribers that read
            // the cache see the new value.
            cache = products
            cacheUpdateStream.accept(products)
        }
    }

    private object RefreshMapper : Function<NetworkResult<SponsoredProducts>, CachedJsonStorage.RefreshResult<SponsoredProducts>> {
        override fun apply(result: NetworkResult<SponsoredProducts>): CachedJsonStorage.RefreshResult<SponsoredProducts> {
            // Only a success result becomes a refresh success. Every other result maps to the same
            // fixed failure message.
            if (result is NetworkResult.Success) {
                return CachedJsonStorage.RefreshResult.Success(result.data)
            }
            return CachedJsonStorage.RefreshResult.Failure("Failed to refresh from Backend")
        }
    }

    companion object {
        /**
         * Both file lookups use this prefix, so clearing by prefix drops the stored config file.
         */
        private const val CACHE_KEY_PREFIX = "sponsoredproduct/"
        private const val CONFIG_FILE_NAME = "config.json"
    }
}
