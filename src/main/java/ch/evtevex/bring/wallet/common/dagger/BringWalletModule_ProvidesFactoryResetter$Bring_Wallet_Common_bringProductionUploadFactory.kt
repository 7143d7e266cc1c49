/*
 * Binds the injected local wallet store again under the factory-resetter provision, returning the
 * same instance that the provider yields.
 */
package ch.evtevex.bring.wallet.common.dagger

import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class `BringWalletModule_ProvidesFactoryResetter$Bring_Wallet_Common_bringProductionUploadFactory`(
    val localStoreProvider: Provider<BringLocalWalletStore>,
) : Factory<BringLocalWalletStore> {

    override fun get(): BringLocalWalletStore {
        val store = localStoreProvider.get()
        // Throws instead of passing a null store from the provider on to dependents.
        Preconditions.checkNotNullFromProvides(store)
        return store
    }
}
