/*
 * Derives the client for unauthorized Bring calls from the basic client. newBuilder keeps the
 * basic client's cache and timeouts, then the optional interceptors and the Bring headers
 * interceptor are added, with no authenticator.
 */
package ch.evtevex.bring.networking.okhttp

import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor
import dagger.internal.Factory
import dagger.internal.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class BringOkHttpModule_ProvidesOkHttpBringNonSecureAPIFactory(
    @JvmField val okHttpPlainProvider: Provider<OkHttpClient>,
    @JvmField val optionalInterceptorsProvider: Provider<Set<Interceptor>>,
    @JvmField val bringHeadersInterceptorProvider: BringOkHttpModule_ProvidesBringHeadersInterceptorFactory,
) : Factory<Any> {
    override fun get(): Any {
        val okHttpPlain: OkHttpClient = okHttpPlainProvider.get()
        val optionalInterceptors: Set<Interceptor> = optionalInterceptorsProvider.get()
        val bringHeadersInterceptor: BringHeadersInterceptor = bringHeadersInterceptorProvider.get() as BringHeadersInterceptor
        val builder = okHttpPlain.newBuilder()
        // Application interceptors run in the order they are added, so the optional ones see each
        // request before the Bring headers are set, and moving this loop changes what they
        // observe.
        for (interceptor in optionalInterceptors) {
            builder.addInterceptor(interceptor)
        }
        builder.addInterceptor(bringHeadersInterceptor)
        val okHttpBringNonSecureAPI = builder.build()
        return okHttpBringNonSecureAPI
    }
}
