/*
 * Combines the Offerista service factory and the Offerista tracking factory into one
 * BringOffersServiceFactory.
 */
package ch.evtevex.bring.bringoffers.dagger

import ch.evtevex.bring.bringoffers.dagger.factory.BringOfferistaServiceFactory
import ch.evtevex.bring.bringoffers.dagger.factory.BringOfferistaTrackingFactory
import ch.evtevex.bring.bringoffers.dagger.factory.BringOffersServiceFactory

import dagger.internal.Factory
import dagger.internal.Provider

class BringOffersModule_ProvidesBringOffersServiceFactoryFactory(
    val bringOfferistaServiceFactoryProvider: Provider<BringOfferistaServiceFactory>,
    val bringOfferistaTrackingFactoryProvider: Provider<BringOfferistaTrackingFactory>) : Factory<BringOffersServiceFactory> {

    override fun get(): BringOffersServiceFactory {
        val bringOfferistaServiceFactory = bringOfferistaServiceFactoryProvider.get()
        val bringOfferistaTrackingFactory = bringOfferistaTrackingFactoryProvider.get()
        // A new BringOffersServiceFactory is built on every call to get(). Whether its two parts
        // are shared between calls depends on their own providers.
        val bringOffersServiceFactory = BringOffersServiceFactory(bringOfferistaServiceFactory, bringOfferistaTrackingFactory)
        return bringOffersServiceFactory
    }
}
