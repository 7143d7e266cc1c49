/*
 * Builds a BringFeatureManager from three injected sources: the local feature store factory, a
 * remote configuration provider and a user settings provider. The constructor only stores them.
 * Nothing is resolved until get() is called, and each call then asks every provider for a value
 * and constructs a new manager.
 */
package ch.evtevex.bring.featuretoggles;

import ch.evtevex.bring.featuretoggles.rest.service.BringLocalFeatureStore;
import ch.evtevex.bring.featuretoggles.rest.service.BringLocalFeatureStore_Factory;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesUserSettingsFactory;
import ch.evtevex.common.lib.preferences.UserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringFeatureManager_Factory implements Factory {

  public final BringLocalFeatureStore_Factory bringLocalFeatureStoreProvider;

  public final Provider<BringRemoteConfiguration> remoteConfigurationProvider;

  public final Provider<UserSettings> userSettingsProvider;

  public BringFeatureManager_Factory(BringLocalFeatureStore_Factory bringLocalFeatureStoreProvider,
      Provider remoteConfigurationProvider,
      BringLibModule_ProvidesUserSettingsFactory userSettingsProvider) {
    this.bringLocalFeatureStoreProvider = bringLocalFeatureStoreProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public final Object get() {
    // The store factory's get() is declared to return Object, so its result needs the cast. The
    // other two fields are typed Providers and pass their values straight through.
    return new BringFeatureManager((BringLocalFeatureStore) bringLocalFeatureStoreProvider.get(), remoteConfigurationProvider.get(), userSettingsProvider.get());
  }
}
