package ch.evtevex.bring.networking.okhttp

import android.content.Context
import android.os.Build
import ch.evtevex.bring.lib.dagger.BringRESTLoggingEnabled
import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.bring.networking.okhttp.interceptors.AssetMockDispatcher
import ch.evtevex.bring.networking.okhttp.interceptors.BringAssetMockInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.BringOfflineCacheInterceptor
import ch.evtevex.bring.networking.retrofit.BringTokenAuthenticator
import ch.evtevex.bring.utils.getVersionCode
import ch.evtevex.bring.utils.getVersionName
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.Multibinds
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * The OkHttp clients of the app, each qualified by name:
 * - "okHttpBasic": cache ("okhttp-main", 20 MiB) and timeouts, no Bring headers, no authorization;
 * - "okHttpBringNonSecureAPI": the basic client with the optional interceptors and the Bring headers;
 * - "okHttpBringSecureAPI": the basic client with the Bring and secure headers, the optional
 *   interceptors and the token authenticator;
 * - "okHttpBringSecureAPIOffline": like the secure one, answering from the cache when offline, with logging.
 * The header providers of every Bring request are the unqualified Set<HeaderProvider>; providers
 * that only authorized requests carry (the access token) go into the set named
 * "secureHeaderProviders". The per-process client instance id is the String named "clientInstanceId".
 */
@Module(includes = [BringOkHttpModule.Declarations::class])
object BringOkHttpModule {

    /**
     * The sets that may stay empty.
     */
    @Module
    interface Declarations {
        @Multibinds
        fun headerProviders(): Set<HeaderProvider>

        @Multibinds
        @Named("secureHeaderProviders")
        fun secureHeaderProviders(): Set<HeaderProvider>

        @Multibinds
        fun optionalInterceptors(): Set<Interceptor>
    }

    /**
     * A new id per process start; it tells the backend which client instance sent a request.
     */
    @Provides
    @Singleton
    @JvmStatic
    @Named("clientInstanceId")
    fun providesBringClientInstanceId(): String = UUID.randomUUID().toString()

    @Provides
    @Singleton
    @JvmStatic
    @Named("bringHeaders")
    fun providesBringHeadersInterceptor(
        headerProviders: Set<@JvmSuppressWildcards HeaderProvider>,
        context: Context,
        @Named("clientInstanceId") clientInstanceId: String,
    ): BringHeadersInterceptor {
        return getHeadersInterceptor(context, clientInstanceId, BUILD_NUMBER, AndroidApplicationType.BRING, headerProviders)
    }

    /**
     * The Bring headers plus the headers only authorized requests carry.
     */
    @Provides
    @Singleton
    @JvmStatic
    @Named("bringSecureHeaders")
    fun providesBringSecureHeadersInterceptor(
        context: Context,
        @Named("clientInstanceId") clientInstanceId: String,
        headerProviders: Set<@JvmSuppressWildcards HeaderProvider>,
        @Named("secureHeaderProviders") secureHeaderProviders: Set<@JvmSuppressWildcards HeaderProvider>,
    ): BringHeadersInterceptor {
        return getHeadersInterceptor(context, clientInstanceId, BUILD_NUMBER, AndroidApplicationType.BRING, headerProviders + secureHeaderProviders)
    }

    /**
     * Logs whole bodies when REST logging is enabled, else nothing.
     */
    @Provides
    @JvmStatic
    fun providesLoggingInterceptor(@BringRESTLoggingEnabled restLoggingEnabled: Boolean): BringHttpLoggingInterceptor {
        val loggingInterceptor = BringHttpLoggingInterceptor()
        loggingInterceptor.level = if (restLoggingEnabled) {
            BringHttpLoggingInterceptor.Level.BODY
        } else {
            BringHttpLoggingInterceptor.Level.NONE
        }
        return loggingInterceptor
    }

    /**
     * The production build serves no mocked responses.
     */
    @Provides
    @ElementsIntoSet
    @JvmStatic
    fun providesAssetMockDispatchers(): Set<AssetMockDispatcher> = emptySet()

    @Provides
    @JvmStatic
    fun providesMockInterceptor(context: Context, dispatchers: Set<@JvmSuppressWildcards AssetMockDispatcher>): BringAssetMockInterceptor {
        return BringAssetMockInterceptor(context, dispatchers)
    }

    @Provides
    @Singleton
    @JvmStatic
    @Named("okHttpBasic")
    fun providesOkHttpBasic(context: Context, okHttpTimeouts: BringOkHttpTimeouts): OkHttpClient {
        val disableCache = false // okhttp cache will be disabled if true, keep false to enable caching.
        val cache = Cache(File(context.cacheDir, "okhttp-main"), 20L * 1024L * 1024L)
        val okHttpBuilder = OkHttpClient.Builder()
        if (disableCache) {
            okHttpBuilder.cache(null) // disable okhttp cache
        } else {
            okHttpBuilder.cache(cache) // enable okhttp cache
        }
        okHttpBuilder.followRedirects(true)
        okHttpBuilder.connectTimeout(okHttpTimeouts.connectTimeout, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(okHttpTimeouts.readTimeout, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(okHttpTimeouts.writeTimeout, TimeUnit.SECONDS)
        Timber.i("okhttp cache disabled? $disableCache")
        return okHttpBuilder.build()
    }

    @Provides
    @Singleton
    @JvmStatic
    @Named("okHttpBringNonSecureAPI")
    fun providesOkHttpBringNonSecureAPI(
        @Named("okHttpBasic") okHttpPlain: OkHttpClient,
        optionalInterceptors: Set<@JvmSuppressWildcards Interceptor>,
        @Named("bringHeaders") bringHeadersInterceptor: BringHeadersInterceptor,
    ): OkHttpClient {
        val builder = okHttpPlain.newBuilder()
        for (interceptor in optionalInterceptors) {
            builder.addInterceptor(interceptor)
        }
        builder.addInterceptor(bringHeadersInterceptor)
        return builder.build()
    }

    /**
     * The mock interceptor is resolved with the client but not added to it: the production build
     * has no mocked responses.
     */
    @Provides
    @Singleton
    @JvmStatic
    @Named("okHttpBringSecureAPI")
    fun providesOkHttpBringSecureAPI(
        @Named("okHttpBasic") okHttpPlain: OkHttpClient,
        optionalInterceptors: Set<@JvmSuppressWildcards Interceptor>,
        @Named("bringSecureHeaders") bringHeadersInterceptor: BringHeadersInterceptor,
        authenticator: BringTokenAuthenticator,
        mockInterceptor: BringAssetMockInterceptor,
    ): OkHttpClient {
        val builder = okHttpPlain.newBuilder()
        builder.addInterceptor(bringHeadersInterceptor)
        for (interceptor in optionalInterceptors) {
            builder.addInterceptor(interceptor)
        }
        builder.authenticator(authenticator)
        return builder.build()
    }

    @Provides
    @Singleton
    @JvmStatic
    @Named("okHttpBringSecureAPIOffline")
    fun providesOkHttpBringSecureAPIOffline(
        @Named("okHttpBasic") okHttpPlain: OkHttpClient,
        optionalInterceptors: Set<@JvmSuppressWildcards Interceptor>,
        loggingInterceptor: BringHttpLoggingInterceptor,
        @Named("bringSecureHeaders") bringHeadersInterceptor: BringHeadersInterceptor,
        offlineCacheInterceptor: BringOfflineCacheInterceptor,
        authenticator: BringTokenAuthenticator,
    ): OkHttpClient {
        val builder = okHttpPlain.newBuilder()
        builder.addInterceptor(bringHeadersInterceptor)
        builder.addInterceptor(offlineCacheInterceptor)
        builder.addInterceptor(loggingInterceptor)
        for (interceptor in optionalInterceptors) {
            builder.addInterceptor(interceptor)
        }
        builder.authenticator(authenticator)
        return builder.build()
    }

    /**
     * The build number the User-Agent reports.
     */
    private const val BUILD_NUMBER = 303480564


    /**
     * A copy of [client] that also logs through [loggingInterceptor]; the client itself is left as
     * it is.
     */
    @JvmStatic
    fun addLoggingInterceptor(client: OkHttpClient, loggingInterceptor: BringHttpLoggingInterceptor): OkHttpClient {
        return client.newBuilder().addInterceptor(loggingInterceptor).build()
    }

    @JvmStatic
    fun getHeadersInterceptor(
        context: Context,
        clientInstanceId: String,
        buildNumber: Int,
        applicationType: AndroidApplicationType,
        headerProviders: Set<@JvmSuppressWildcards HeaderProvider>,
    ): BringHeadersInterceptor {

        // The version code is read twice: as a string for the interceptor's version, and as a
        // number inside the User-Agent.
        val version = context.getVersionCode().toString()
        val versionName = context.getVersionName()
        val sdkVersion = Build.VERSION.SDK_INT
        val versionCode = context.getVersionCode()

        // BRING and WEARBRING share the product name, so only the platform token tells them apart.
        val application = when (applicationType) {
            AndroidApplicationType.BRING,
            AndroidApplicationType.BRING_WEAR,
            -> "Bring!"

            AndroidApplicationType.BELBELIO -> "Belbelio"
        }
        val platform = when (applicationType) {
            AndroidApplicationType.BRING -> "android"
            AndroidApplicationType.BRING_WEAR -> "androidWear"
            AndroidApplicationType.BELBELIO -> "android"
        }
        // Example: "Bring!/<versionName> (<package>; versionCode:<code>; build:303480564; android
        // 34) okhttp/4.12.0".
        val userAgent = "$application/$versionName (${context.packageName}; versionCode:$versionCode; build:$buildNumber; $platform $sdkVersion) okhttp/4.12.0"

        return BringHeadersInterceptor(
            version,
            clientInstanceId,
            headerProviders,
            userAgent,
            applicationType,
        )
    }
}
