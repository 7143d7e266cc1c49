/*
 * Builds an OffersConfigurationManager around the OffersConfigurationLocalStore taken from its
 * provider, and the store is requested on every get(). OffersManager_Factory takes this manager,
 * through a provider, as one of its dependencies.
 */
package ch.evtevex.common.offers.manager;

import ch.evtevex.common.offers.repository.OffersConfigurationLocalStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class OffersConfigurationManager_Factory implements Factory {
  public final Provider<OffersConfigurationLocalStore> offersConfigurationLocalStoreProvider;

  public OffersConfigurationManager_Factory(
      Provider<OffersConfigurationLocalStore> offersConfigurationLocalStoreProvider) {
    this.offersConfigurationLocalStoreProvider = offersConfigurationLocalStoreProvider;
  }

  @Override
  public final Object get() {
    return new OffersConfigurationManager(offersConfigurationLocalStoreProvider.get());
  }
}
