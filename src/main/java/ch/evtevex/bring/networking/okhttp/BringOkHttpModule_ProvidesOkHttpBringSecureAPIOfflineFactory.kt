/*
 * Derives the offline-capable client for authorized calls from the basic client. It chains the
 * headers interceptor, the offline cache interceptor, logging and the optional interceptors in
 * that order, then installs the token authenticator. The cache of 20 MiB under okhttp-main comes
 * with the basic client through newBuilder.
 */
package ch.evtevex.bring.networking.okhttp

import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.BringOfflineCacheInterceptor
import ch.evtevex.bring.networking.retrofit.BringTokenAuthenticator
import dagger.internal.Factory
import dagger.internal.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class BringOkHttpModule_ProvidesOkHttpBringSecureAPIOfflineFactory(
    @JvmField val okHttpPlainProvider: Provider<OkHttpClient>,
    @JvmField val optionalInterceptorsProvider: Provider<Set<Interceptor>>,
    @JvmField val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    @JvmField val bringHeadersInterceptorProvider: BringOkHttpModule_ProvidesBringSecureHeadersInterceptorFactory,
    @JvmField val offlineCacheInterceptorProvider: Provider<BringOfflineCacheInterceptor>,
    @JvmField val authenticatorProvider: Provider<BringTokenAuthenticator>,
) : Factory<Any> {
    override fun get(): Any {
        val okHttpPlain: OkHttpClient = okHttpPlainProvider.get()
        val optionalInterceptors: Set<Interceptor> = optionalInterceptorsProvider.get()
        val loggingInterceptor: BringHttpLoggingInterceptor = loggingInterceptorProvider.get()
        val bringHeadersInterceptor: BringHeadersInterceptor = bringHeadersInterceptorProvider.get() as BringHeadersInterceptor
        val offlineCacheInterceptor: BringOfflineCacheInterceptor = offlineCacheInterceptorProvider.get()
        val authenticator: BringTokenAuthenticator = authenticatorProvider.get()

        val builder = okHttpPlain.newBuilder()
        // Headers go on first so every later interceptor, logging included, sees the request with
        // all Bring and secure headers already set.
        builder.addInterceptor(bringHeadersInterceptor)
        builder.addInterceptor(offlineCacheInterceptor)
        // Logging sits after the offline cache interceptor, so it records requests as that
        // interceptor forwards them and responses before that interceptor gets them back.
        builder.addInterceptor(loggingInterceptor)
        for (interceptor in optionalInterceptors) {
            builder.addInterceptor(interceptor)
        }
        // As in the secure client, the authenticator answers authentication challenges.
        builder.authenticator(authenticator)
        val okHttpBringSecureAPIOffline = builder.build()
        return okHttpBringSecureAPIOffline
    }
}
