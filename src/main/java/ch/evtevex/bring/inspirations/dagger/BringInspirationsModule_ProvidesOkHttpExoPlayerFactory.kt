/*
 * Builds the OkHttpClient for media playback requests by deriving it from an injected basic
 * client. It gives the client its own disk cache directory unless a flavor flag disables caching.
 * It also adds a header-level logging interceptor that writes to Timber debug output. Each get()
 * call builds a fresh client and a fresh Cache object.
 */
package ch.evtevex.bring.inspirations.dagger

import android.content.Context
import ch.evtevex.bring.BringFlavorModule_ProvidesHttpCacheDisabledFactory
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import java.io.File
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient
import timber.log.Timber

class BringInspirationsModule_ProvidesOkHttpExoPlayerFactory(contextProvider: Provider<Context>,
                                                             okHttpBasicProvider: Provider<OkHttpClient>) : Provider<OkHttpClient> {
    val contextProvider: Provider<Context>
    /**
     * Not injected through the constructor; always read from the flavor module's singleton holder,
     * so callers of this factory cannot supply a different flag.
     */
    val okHttpCacheDisabledProvider: Provider<Boolean> =
        BringFlavorModule_ProvidesHttpCacheDisabledFactory.InstanceHolder.INSTANCE
    val okHttpBasicProvider: Provider<OkHttpClient>
    override fun get(): OkHttpClient {
        val context = contextProvider.get()
        val okHttpCacheDisabled = okHttpCacheDisabledProvider.get()
        val okHttpBasic = okHttpBasicProvider.get()
        // 25 MiB disk cache for media requests, unless caching is disabled
        val cache = if (okHttpCacheDisabled) {
            null
        } else {
            Cache(File(context.cacheDir, "okhttp-exoplayer"), 26214400)
        }
        val loggingInterceptor = BringHttpLoggingInterceptor(object : BringHttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.d(message)
            }
        })
        loggingInterceptor.level = BringHttpLoggingInterceptor.Level.HEADERS
        // newBuilder starts from the basic client's settings, and passing a null cache also drops
        // any cache the basic client had.
        return okHttpBasic.newBuilder()
            .cache(cache)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    init {
        this.contextProvider = contextProvider
        this.okHttpBasicProvider = okHttpBasicProvider
    }
}
