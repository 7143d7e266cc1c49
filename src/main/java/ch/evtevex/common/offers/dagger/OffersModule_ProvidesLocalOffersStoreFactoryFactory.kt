/*
 * Provides a LocalOffersStoreFactory that turns a provider id into a local offers store.
 */
package ch.evtevex.common.offers.dagger

import ch.evtevex.bring.bringoffers.dagger.BringOffersModule_ProvidesBringOffersServiceFactoryFactory
import ch.evtevex.common.offers.dagger.factory.LocalOffersStoreFactory
import ch.evtevex.common.offers.repository.LocalOffersStore
import dagger.internal.Factory
import dagger.internal.InstanceFactory

/**
 * Class used by the Dagger dependency injector in order to provide the factory of the local offers store.
 */
class OffersModule_ProvidesLocalOffersStoreFactoryFactory(
  private val factoryProvider: InstanceFactory<LocalOffersStore.Factory>,
  private val offersServiceFactoryProvider: BringOffersModule_ProvidesBringOffersServiceFactoryFactory) : Factory<LocalOffersStoreFactory> {

  override fun get(): LocalOffersStoreFactory {
    val factory = factoryProvider.get()
    val offersServiceFactory = offersServiceFactoryProvider.get()
    // Both factories are resolved once, when get runs, and captured by the lambda; each later call
    // looks up the partner service for the given id and passes it to factory.create.
    return LocalOffersStoreFactory { providerId -> factory.create(offersServiceFactory.getOffersPartnerService(providerId)) }
  }
}
