/*
 * Dagger factory that builds a BringUsersManager from the local user store and the local list
 * store. The providers are kept from construction and queried once per get call, and each call
 * returns a new manager.
 */
package ch.evtevex.bring.core.services;

import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.rest.service.BringLocalUserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringUsersManager_Factory implements Factory<BringUsersManager> {
  private final Provider<BringLocalUserStore> localUserStoreProvider;

  private final Provider<BringLocalListStore> localListStoreProvider;

  public BringUsersManager_Factory(Provider<BringLocalUserStore> localUserStoreProvider,
      Provider<BringLocalListStore> localListStoreProvider) {
    this.localUserStoreProvider = localUserStoreProvider;
    this.localListStoreProvider = localListStoreProvider;
  }

  @Override
  public BringUsersManager get() {
    // The user store comes first, then the list store, matching the manager constructor.
    return new BringUsersManager(localUserStoreProvider.get(), localListStoreProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a fresh factory holding both providers.
   */
  public static BringUsersManager_Factory create(Provider<BringLocalUserStore> localUserStoreProvider,
      Provider<BringLocalListStore> localListStoreProvider) {
    return new BringUsersManager_Factory(localUserStoreProvider, localListStoreProvider);
  }
}
