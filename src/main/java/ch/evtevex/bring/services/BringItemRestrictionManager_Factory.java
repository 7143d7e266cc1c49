/*
 * Builds a BringItemRestrictionManager for Dagger from user settings, remote configuration and the
 * local user settings store. Each get() fetches all three values from their providers and calls
 * the constructor, so every call yields a new manager, while any sharing of the dependencies is up
 * to the providers.
 */
package ch.evtevex.bring.services;

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringItemRestrictionManager_Factory implements Factory<BringItemRestrictionManager> {
  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringRemoteConfiguration> remoteConfigurationProvider;

  private final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;

  public BringItemRestrictionManager_Factory(Provider<BringUserSettings> userSettingsProvider,
      Provider<BringRemoteConfiguration> remoteConfigurationProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
  }

  @Override
  public BringItemRestrictionManager get() {
    // Order matches the manager's constructor: user settings, remote configuration, then the local
    // user settings store.
    return new BringItemRestrictionManager(userSettingsProvider.get(), remoteConfigurationProvider.get(), localUserSettingsStoreProvider.get());
  }

  public static BringItemRestrictionManager_Factory create(
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringRemoteConfiguration> remoteConfigurationProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider) {
    // Static form of the constructor, taking the same three providers in the same order.
    return new BringItemRestrictionManager_Factory(userSettingsProvider, remoteConfigurationProvider, localUserSettingsStoreProvider);
  }
}
