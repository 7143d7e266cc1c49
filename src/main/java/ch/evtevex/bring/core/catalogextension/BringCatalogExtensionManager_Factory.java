/*
 * Creates a BringCatalogExtensionManager from a local catalog-extension store and the user
 * settings. It fetches both from their providers on every get call, so each call returns a new
 * manager.
 */
package ch.evtevex.bring.core.catalogextension;

import ch.evtevex.bring.core.catalogextension.store.BringLocalCatalogExtensionStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringCatalogExtensionManager_Factory implements Factory {
  public final Provider<BringLocalCatalogExtensionStore> localCatalogExtensionStoreProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public BringCatalogExtensionManager_Factory(
      Provider<BringLocalCatalogExtensionStore> localCatalogExtensionStoreProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.localCatalogExtensionStoreProvider = localCatalogExtensionStoreProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public final Object get() {
    // The store is resolved before the user settings, matching the manager's constructor parameter
    // order.
    return new BringCatalogExtensionManager(localCatalogExtensionStoreProvider.get(), userSettingsProvider.get());
  }
}
