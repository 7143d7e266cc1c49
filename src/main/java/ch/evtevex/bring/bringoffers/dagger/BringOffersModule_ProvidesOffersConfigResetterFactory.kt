/*
 * Returns the OffersConfigurationLocalStore from its provider unchanged. The only added step is
 * Dagger's non-null check, so this factory adds no logic of its own.
 */
package ch.evtevex.bring.bringoffers.dagger

import ch.evtevex.common.offers.repository.OffersConfigurationLocalStore

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringOffersModule_ProvidesOffersConfigResetterFactory(
    val offersConfigStoreProvider: Provider<OffersConfigurationLocalStore>) : Factory<OffersConfigurationLocalStore> {

    override fun get(): OffersConfigurationLocalStore {
        val offersConfigurationResetter = offersConfigStoreProvider.get()
        Preconditions.checkNotNullFromProvides(offersConfigurationResetter)
        return offersConfigurationResetter
    }
}
