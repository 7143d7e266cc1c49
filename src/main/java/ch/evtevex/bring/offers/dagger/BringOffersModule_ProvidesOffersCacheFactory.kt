package ch.evtevex.bring.offers.dagger

import android.content.Context
import dagger.internal.Factory
import java.io.File
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Cache

@Generated(
        value = ["dagger.internal.codegen.ComponentProcessor"],
        comments = "https://dagger.dev"
)
class BringOffersModule_ProvidesOffersCacheFactory(
        @JvmField val contextProvider: Provider<Context>,
        @JvmField val okHttpCacheDisabledProvider: Provider<Boolean>) : Factory<Cache?> {
    override fun get(): Cache? {
        val context = contextProvider.get()
        val okHttpCacheDisabled = okHttpCacheDisabledProvider.get()
        return if (okHttpCacheDisabled) {
            null
        } else {
            // 25 MiB disk cache
            Cache(File(context.cacheDir, "okhttp-offers"), 26214400L)
        }
    }
}
