/*
 * Derives the client for authorized Bring calls from the basic client. It adds the interceptor
 * carrying both the plain and the secure headers, then the optional interceptors, and installs the
 * token authenticator, while cache, timeouts and redirects come from the basic client.
 */
package ch.evtevex.bring.networking.okhttp

import ch.evtevex.bring.networking.okhttp.interceptors.BringAssetMockInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor
import ch.evtevex.bring.networking.retrofit.BringTokenAuthenticator
import dagger.internal.Factory
import dagger.internal.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class BringOkHttpModule_ProvidesOkHttpBringSecureAPIFactory(
    @JvmField val okHttpPlainProvider: Provider<OkHttpClient>,
    @JvmField val optionalInterceptorsProvider: Provider<Set<Interceptor>>,
    @JvmField val bringHeadersInterceptorProvider: BringOkHttpModule_ProvidesBringSecureHeadersInterceptorFactory,
    @JvmField val authenticatorProvider: Provider<BringTokenAuthenticator>,
    @JvmField val mockInterceptorProvider: BringOkHttpModule_ProvidesMockInterceptorFactory,
) : Factory<Any> {
    override fun get(): Any {
        val okHttpPlain: OkHttpClient = okHttpPlainProvider.get()
        val optionalInterceptors: Set<Interceptor> = optionalInterceptorsProvider.get()
        val bringHeadersInterceptor: BringHeadersInterceptor = bringHeadersInterceptorProvider.get() as BringHeadersInterceptor
        val authenticator: BringTokenAuthenticator = authenticatorProvider.get()
        // the mock interceptor is obtained but not added to the client
        val mockInterceptor = mockInterceptorProvider.get() as BringAssetMockInterceptor

        val builder = okHttpPlain.newBuilder()
        // This is added first so the optional interceptors already see the secure headers, unlike
        // in the non-secure client, where they run before the headers.
        builder.addInterceptor(bringHeadersInterceptor)
        for (interceptor in optionalInterceptors) {
            builder.addInterceptor(interceptor)
        }
        // OkHttp calls the authenticator when a response asks for authentication, and sends again
        // the request it returns, if any.
        builder.authenticator(authenticator)
        val okHttpBringSecureAPI = builder.build()
        return okHttpBringSecureAPI
    }
}
