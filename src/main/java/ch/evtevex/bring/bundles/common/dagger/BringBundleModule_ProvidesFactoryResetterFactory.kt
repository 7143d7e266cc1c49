/*
 * Each get returns the store from the wrapped provider typed as Any, and a null store fails
 * Dagger's precondition check.
 */
package ch.evtevex.bring.bundles.common.dagger

import ch.evtevex.bring.bundles.common.BringLocalBundleStore
import dagger.internal.Preconditions
import javax.inject.Provider

class BringBundleModule_ProvidesFactoryResetterFactory(
        private val localBundleStoreProvider: Provider<BringLocalBundleStore>
) : Provider<Any> {
        override fun get(): Any {
                val store = localBundleStoreProvider.get()
                Preconditions.checkNotNullFromProvides(store)
                return store
        }
}
