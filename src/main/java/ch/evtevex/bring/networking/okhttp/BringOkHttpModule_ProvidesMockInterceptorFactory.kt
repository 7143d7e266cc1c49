/*
 * Creates a BringAssetMockInterceptor over the context and the set of asset mock dispatchers,
 * resolving both anew on each get().
 */
package ch.evtevex.bring.networking.okhttp

import android.content.Context
import ch.evtevex.bring.networking.okhttp.interceptors.AssetMockDispatcher
import ch.evtevex.bring.networking.okhttp.interceptors.BringAssetMockInterceptor
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.SetFactory

class BringOkHttpModule_ProvidesMockInterceptorFactory(
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val dispatchersProvider: SetFactory<*>,
) : Factory<Any> {
    override fun get(): Any {
        val context: Context = contextProvider.get()
        // The module's own contribution to this set is empty, so only dispatchers contributed
        // elsewhere reach the interceptor.
        val dispatchers = dispatchersProvider.get() as Set<AssetMockDispatcher>
        val bringAssetMockInterceptor = BringAssetMockInterceptor(context, dispatchers)
        return bringAssetMockInterceptor
    }
}
