package ch.evtevex.bring.offers.dagger

import android.content.Context
import ch.evtevex.bring.networking.PicassoModule
import com.squareup.picasso.Picasso
import dagger.internal.Factory
import java.io.File
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient

@Generated(
        value = ["dagger.internal.codegen.ComponentProcessor"],
        comments = "https://dagger.dev"
)
class BringOffersModule_ProvidesOffersPicassoFactory(
        @JvmField val contextProvider: Provider<Context>,
        @JvmField val okHttpClientProvider: Provider<OkHttpClient>,
        @JvmField val okHttpCacheDisabledProvider: Provider<Boolean>,
        @JvmField val httpLoggingEnabledProvider: Provider<Boolean>,
        @JvmField val picassoDebuggingEnabledProvider: Provider<Boolean>) : Factory<Picasso?> {
    override fun get(): Picasso? {
        val context = contextProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        val okHttpCacheDisabled = okHttpCacheDisabledProvider.get()
        val httpLoggingEnabled = httpLoggingEnabledProvider.get()
        val picassoDebuggingEnabled = picassoDebuggingEnabledProvider.get()
        // 25 MiB disk cache for offer images
        val cache = Cache(File(context.applicationContext.cacheDir, "okhttp-picasso-offers"), 26214400L)
        return PicassoModule.providesPicassoBuilder(
                context.applicationContext,
                okHttpClient,
                okHttpCacheDisabled,
                httpLoggingEnabled,
                picassoDebuggingEnabled,
                cache).build()
    }
}
