/*
 * Builds the OkHttpClient instances the REST layer injects, each under its own qualifier
 * annotation. createOkHttpBasic makes a singleton base client with a 10 MiB disk cache, 10-second
 * timeouts and the extra interceptors from BringInterceptors. Every other client provider starts
 * from that base through newBuilder, so the derived clients share its cache and settings. Each
 * then adds the headers interceptor, and the secure variants also add the token authorization
 * interceptor. The offline variants also add an offline cache interceptor, and only the plain
 * offline one logs.
 */
package ch.evtevex.bring.lib.rest.okhttp

import android.content.Context
import ch.evtevex.bring.lib.dagger.BringRESTLoggingEnabled
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * complete = false lets the module rely on bindings such as Context, BringInterceptors and the
 * OkHttpCacheDisabled flag that other modules supply; library = true stops Dagger from reporting
 * provided bindings nobody injects.
 */
@Module(
    complete = false,
    library = true,
)
class BringOkHttpModule {
    @Provides
    @Singleton
    @OkHttpBasic
    internal fun createOkHttpBasic(context: Context,
                                   @OkHttpCacheDisabled okHttpCacheDisabled: Boolean,
                                   additionalInterceptors: BringInterceptors): OkHttpClient {

        // 10 * 1024 * 1024 = 10,485,760 bytes; the L suffix makes it a Long, as Cache expects.
        val cacheSize = 10 * 1024 * 1024L
        val cache = Cache(File(context.cacheDir, "okhttp"), cacheSize)

        val client = OkHttpClient.Builder()
        // The extra interceptors go in first, so they run before anything the derived providers
        // add, on every client built from this one.
        additionalInterceptors.interceptors.forEach{ client.addInterceptor(it) }

        Timber.i("okhttp cache disabled? %s", okHttpCacheDisabled)
        // When the flag is true the client gets no cache, so responses are neither stored nor
        // served from disk.
        return client
            .cache(if (okHttpCacheDisabled) null else cache)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    @OkHttpBringNonSecureAPI
    internal fun providesOkHttpBringHeadersClient(@OkHttpBasic okHttpPlain: OkHttpClient,
                                                  bringHeadersInterceptor: BringHeadersInterceptor,
                                                  additionalInterceptors: BringInterceptors): OkHttpClient {
        val client = okHttpPlain.newBuilder()
            .addInterceptor(bringHeadersInterceptor)
        // newBuilder keeps the base client's interceptors, which already hold the extra ones, so
        // this filter skips any interceptor already on the builder and keeps an instance from
        // running twice per request.
        additionalInterceptors.interceptors.filterNot { it in client.interceptors() }.forEach{ client.addInterceptor(it) }
        return client.build()
    }

    /**
     * Headers go in before token authorization, so on each request the headers interceptor runs
     * first.
     */
    @Provides
    @Singleton
    @OkHttpBringSecureAPI
    internal fun providesOkHttpBringHeadersAndTokenAuthorization(@OkHttpBasic okHttpPlain: OkHttpClient,
                                                                 bringHeadersInterceptor: BringHeadersInterceptor,
                                                                 bringTokenAuthorizationInterceptor: BringTokenAuthorizationInterceptor,
                                                                 additionalInterceptors: BringInterceptors): OkHttpClient {

        val client = okHttpPlain.newBuilder()
            .addInterceptor(bringHeadersInterceptor)
            .addInterceptor(bringTokenAuthorizationInterceptor)
        additionalInterceptors.interceptors.filterNot { it in client.interceptors() }.forEach{ client.addInterceptor(it) }
        return client.build()
    }

    @Provides()
    @OkHttpPlainOffline
    internal fun providesPlainOfflineOkHttpClient(@OkHttpBasic okHttpPlain: OkHttpClient,
                                                  bringHeadersInterceptor: BringHeadersInterceptor,
                                                  loggingInterceptor: BringHttpLoggingInterceptor,
                                                  additionalInterceptors: BringInterceptors,
                                                  bringNetworkUtil: BringNetworkUtil): OkHttpClient {

        val client = okHttpPlain.newBuilder()
            .addInterceptor(bringHeadersInterceptor)
        additionalInterceptors.interceptors.filterNot { it in client.interceptors() }.forEach{ client.addInterceptor(it) }
        client.addInterceptor(BringOfflineCacheInterceptor(bringNetworkUtil))
        client.addInterceptor(loggingInterceptor)

        return client.build()
    }

    /**
     * Same as the secure client plus the offline cache interceptor, with no logging interceptor,
     * and also rebuilt for each injection.
     */
    @Provides()
    @OkHttpBringSecureAPIOffline
    internal fun providesBringSecureAPIOfflineClient(@OkHttpBasic okHttpPlain: OkHttpClient,
                                                     bringHeadersInterceptor: BringHeadersInterceptor,
                                                     bringTokenAuthorizationInterceptor: BringTokenAuthorizationInterceptor,
                                                     additionalInterceptors: BringInterceptors,
                                                     bringNetworkUtil: BringNetworkUtil): OkHttpClient {
        val client = okHttpPlain.newBuilder()
            .addInterceptor(bringHeadersInterceptor)
            .addInterceptor(bringTokenAuthorizationInterceptor)
        additionalInterceptors.interceptors.filterNot { it in client.interceptors() }.forEach{ client.addInterceptor(it) }
        client.addInterceptor(BringOfflineCacheInterceptor(bringNetworkUtil))
        return client.build()
    }


    @Provides
    @Singleton
    internal fun providesLoggingInterceptor(@BringRESTLoggingEnabled restLoggingEnabled: Boolean): BringHttpLoggingInterceptor {
        val loggingInterceptor = BringHttpLoggingInterceptor()
        // BODY when the flag is true, NONE otherwise; while the flag comes from the provider
        // below, the level is NONE.
        loggingInterceptor.setLevel(if (restLoggingEnabled) BringHttpLoggingInterceptor.Level.BODY else BringHttpLoggingInterceptor.Level.NONE)
        return loggingInterceptor
    }

    /**
     * Always false here.
     */
    @Provides
    @Singleton
    @BringRESTLoggingEnabled
    internal fun providesBringRestLoggingEnabled(): Boolean {
        return false
    }

    companion object {
        /**
         * Returns a new client with the logging interceptor appended; the client passed in is left
         * as it was.
         */
        fun addLoggingInterceptor(client: OkHttpClient, loggingInterceptor: BringHttpLoggingInterceptor): OkHttpClient {
            return client.newBuilder().addInterceptor(loggingInterceptor).build()
        }
    }
}
