package ch.evtevex.common.sponsoredproducts.store

import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.rest.service.SponsoredProductService
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.jakewharton.rxrelay3.PublishRelay
import ch.evtevex.bring.networking.NetworkResult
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

    private class CachedCallable(
        private val store: SponsoredProductJsonStore
    ) : Callable<Any> {
        override fun call(): Any {
            // Falls back to an empty SponsoredProducts under the same prefix and file name. The
            // cast assumes the stored object has that type.
            return store.cachedJsonStorage.getCachedObjectOrDefault(
                CACHE_KEY_PREFIX,
                CONFIG_FILE_NAME,
                SponsoredProducts()
            ) as SponsoredProducts
        }
    }

    private object FilterByValid : Function<Any, Any> {
        override fun apply(obj: Any): Any {
            return (obj as SponsoredProducts).filterByValid()
        }
    }

    private inner class CacheConsumer : Consumer<Any> {
        override fun accept(obj: Any) {
            // Once this runs, getSponsoredProductsCache returns the assigned value instead of a
            // fresh empty one.
            cache = obj as SponsoredProducts
        }
    }

    private object RefreshMapper : Function<Any, Any> {
        override fun apply(obj: Any): Any {
            // Any input other than a NetworkResult fails here with a ClassCastException.
            val result = obj as NetworkResult<*>
            // Only a success result becomes a refresh success. Every other result maps to the same
            // fixed failure message.
            if (result is NetworkResult.Success<*>) {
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
