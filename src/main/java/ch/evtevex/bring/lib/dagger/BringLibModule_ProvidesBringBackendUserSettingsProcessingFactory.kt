/*
 * Supplies the local user settings store to Dagger by taking it from the wrapped provider and
 * rejecting a null result before returning it, so dependents never receive null from this binding.
 */
package ch.evtevex.bring.lib.dagger

import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringLibModule_ProvidesBringBackendUserSettingsProcessingFactory(
    @JvmField val settingsStoreProvider: Provider<BringLocalUserSettingsStore>
) : Factory<BringLocalUserSettingsStore> {
    override fun get(): BringLocalUserSettingsStore {
        val store: BringLocalUserSettingsStore = settingsStoreProvider.get()
        Preconditions.checkNotNullFromProvides(store)
        return store
    }
}
