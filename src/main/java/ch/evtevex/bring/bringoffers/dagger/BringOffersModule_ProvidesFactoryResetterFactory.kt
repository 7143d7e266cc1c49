/*
 * Returns the OffersManager from its provider unchanged. The only added step is Dagger's non-null
 * check.
 */
package ch.evtevex.bring.bringoffers.dagger

import ch.evtevex.common.offers.manager.OffersManager

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringOffersModule_ProvidesFactoryResetterFactory(
    val offersManagerProvider: Provider<OffersManager>) : Factory<OffersManager> {

    override fun get(): OffersManager {
        val factoryResetter = offersManagerProvider.get()
        Preconditions.checkNotNullFromProvides(factoryResetter)
        return factoryResetter
    }
}
