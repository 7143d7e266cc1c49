package ch.evtevex.bring.features;

import ch.evtevex.bring.features.rest.service.BringLocalFeatureStore;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BringFeatureManager_Factory implements Factory<BringFeatureManager> {
  public final Provider<BringLocalFeatureStore> bringLocalFeatureStoreProvider;

  public final Provider<BringRemoteConfiguration> remoteConfigurationProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public BringFeatureManager_Factory(
      Provider<BringLocalFeatureStore> bringLocalFeatureStoreProvider,
      Provider<BringRemoteConfiguration> remoteConfigurationProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.bringLocalFeatureStoreProvider = bringLocalFeatureStoreProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public BringFeatureManager get() {
    return new BringFeatureManager(bringLocalFeatureStoreProvider.get(), remoteConfigurationProvider.get(), userSettingsProvider.get());
  }
}
