/*
 * Builds the interceptor that adds the Bring headers to requests without authorization. Each get()
 * reads the context, the instance id and the header providers from its providers and hands them to
 * BringOkHttpModule.getHeadersInterceptor.
 */
package ch.evtevex.bring.networking.okhttp

import android.content.Context
import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Provider

class BringOkHttpModule_ProvidesBringHeadersInterceptorFactory(
    @JvmField val headerProvidersProvider: DelegateFactory<*>,
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val clientInstanceIdProvider: Provider<String>,
) : Factory<Any> {
    override fun get(): Any {
        val context: Context = contextProvider.get()
        val clientInstanceId: String = clientInstanceIdProvider.get()
        // The set comes untyped through a DelegateFactory, so this cast relies on that delegate
        // yielding HeaderProviders.
        val headerProviders = headerProvidersProvider.get() as Set<HeaderProvider>
        // 303480564 matches the module's BUILD_NUMBER and ends up in the User-Agent's build field.
        val headersInterceptor = BringOkHttpModule.getHeadersInterceptor(context, clientInstanceId, 303480564, AndroidApplicationType.BRING, headerProviders)
        return headersInterceptor
    }
}
