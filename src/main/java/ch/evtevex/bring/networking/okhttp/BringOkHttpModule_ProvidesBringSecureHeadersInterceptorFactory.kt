/*
 * Builds the interceptor for authorized requests. It carries the same headers as the plain Bring
 * interceptor plus those from the set named secureHeaderProviders, passed together as one set to
 * getHeadersInterceptor.
 */
package ch.evtevex.bring.networking.okhttp

import android.content.Context
import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.SetFactory

class BringOkHttpModule_ProvidesBringSecureHeadersInterceptorFactory(
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val clientInstanceIdProvider: Provider<String>,
    @JvmField val headerProvidersProvider: DelegateFactory<*>,
    @JvmField val secureHeaderProvidersProvider: SetFactory<*>,
) : Factory<Any> {
    override fun get(): Any {
        val context: Context = contextProvider.get()
        val clientInstanceId: String = clientInstanceIdProvider.get()
        val headerProviders = headerProvidersProvider.get() as Set<HeaderProvider>

        val secureHeaderProviders = secureHeaderProvidersProvider.get() as Set<HeaderProvider>

        // plus forms an insertion-ordered union: the shared providers come first, then any secure
        // ones not already present, and an empty secure set yields exactly the plain headers.
        val headersInterceptor = BringOkHttpModule.getHeadersInterceptor(context, clientInstanceId, 303480564, AndroidApplicationType.BRING, headerProviders + secureHeaderProviders)
        return headersInterceptor
    }
}
