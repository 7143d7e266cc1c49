/*
 * Builds a new BringSpecialsManager on each get call, asking the specials service provider first
 * and the front store provider second, and caching neither. The service provider is passed as the
 * concrete BringSpecialsService_Factory but kept in a Provider<BringSpecialsService> field, so
 * that factory has to be assignable to that type.
 */
package ch.evtevex.bring.specials;

import ch.evtevex.bring.specials.rest.BringSpecialsService;
import ch.evtevex.bring.specials.rest.BringSpecialsService_Factory;
import ch.evtevex.bring.specials.store.BringSpecialsFrontStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * @see BringSpecialsManager
 */
public final class BringSpecialsManager_Factory implements Factory {
  public final Provider<BringSpecialsService> specialsServiceProvider;

  public final Provider<BringSpecialsFrontStore> specialsFrontStoreProvider;

  public BringSpecialsManager_Factory(BringSpecialsService_Factory specialsServiceProvider,
      Provider specialsFrontStoreProvider) {
    this.specialsServiceProvider = specialsServiceProvider;
    this.specialsFrontStoreProvider = specialsFrontStoreProvider;
  }

  @Override
  public final Object get() {
    return new BringSpecialsManager(specialsServiceProvider.get(), specialsFrontStoreProvider.get());
  }
}
