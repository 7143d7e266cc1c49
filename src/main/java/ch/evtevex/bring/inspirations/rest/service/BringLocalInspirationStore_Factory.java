/*
 * Dagger factory that assembles a BringLocalInspirationStore from three providers: the inspiration
 * service, user settings and the tracking configuration store. Nothing is cached here, so each
 * get() call resolves all three providers and constructs a new store.
 */
package ch.evtevex.bring.inspirations.rest.service;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalInspirationStore_Factory implements Factory {
  public final Provider<BringInspirationService> bringInspirationServiceProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringTrackingConfigurationStore> bringTrackingConfigurationStoreProvider;

  public BringLocalInspirationStore_Factory(
      Provider<BringInspirationService> bringInspirationServiceProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringTrackingConfigurationStore> bringTrackingConfigurationStoreProvider) {
    this.bringInspirationServiceProvider = bringInspirationServiceProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringTrackingConfigurationStoreProvider = bringTrackingConfigurationStoreProvider;
  }

  @Override
  public final Object get() {
    // Arguments are resolved in constructor order: service, settings, then tracking store. Whether
    // a provider hands back a shared or a fresh instance is up to that provider.
    return new BringLocalInspirationStore(bringInspirationServiceProvider.get(), bringUserSettingsProvider.get(), bringTrackingConfigurationStoreProvider.get());
  }
}
