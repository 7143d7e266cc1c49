package ch.evtevex.bring.networking.okhttp

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * Base client that the API clients derive from with newBuilder, inheriting its cache, redirect
 * policy and timeouts.
 */
class BringOkHttpModule_ProvidesOkHttpBasicFactory(@JvmField val contextProvider: Provider<Context>, @JvmField val okHttpTimeoutsProvider: Provider<BringOkHttpTimeouts>) : Factory<Any> {
    override fun get(): Any {
        val context: Context = contextProvider.get()
        val disableCache = false // okhttp cache will be disabled if true, keep false to enable caching.
        val okHttpTimeouts: BringOkHttpTimeouts = okHttpTimeoutsProvider.get()

        val cacheDir = File(context.cacheDir, "okhttp-main")
        // 20 * 1024 * 1024 = 20,971,520 bytes (20 MiB) of disk cache, kept in its own
        // "okhttp-main" subdirectory.
        val cache = Cache(cacheDir, 20 * 1024 * 1024.toLong())
        val okHttpBuilder = OkHttpClient.Builder()

        if (disableCache) {
            okHttpBuilder.cache(null) // disable okhttp cache
        } else {
            okHttpBuilder.cache(cache) // enable okhttp cache
        }

        // Redirects are followed, and every derived client inherits this.
        okHttpBuilder.followRedirects(true)

        // setup timeouts
        okHttpBuilder.connectTimeout(okHttpTimeouts.connectTimeout, TimeUnit.SECONDS)
        // All three values are taken as seconds, so the defaults give 30 s each.
        okHttpBuilder.readTimeout(okHttpTimeouts.readTimeout, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(okHttpTimeouts.writeTimeout, TimeUnit.SECONDS)
        Timber.i("okhttp cache disabled? $disableCache")

        // create a client without custom interceptors to create other clients
        val okHttpBasic = okHttpBuilder.build()
        return okHttpBasic
    }
}
