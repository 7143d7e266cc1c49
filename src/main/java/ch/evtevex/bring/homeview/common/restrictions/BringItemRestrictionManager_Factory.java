/*
 * Builds a BringItemRestrictionManager for Dagger. The four providers are stored at construction
 * and asked for their values only when get() runs. Because get() uses new, every call creates a
 * separate manager from whatever the providers return at that moment.
 */
package ch.evtevex.bring.homeview.common.restrictions;

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringItemRestrictionManager_Factory implements Factory {
  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringRemoteConfiguration> remoteConfigurationProvider;

  public final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;

  /**
   * The tracker argument arrives as the tracking module's concrete factory class but is kept in
   * the Provider-typed field, so get() reads it the same way as the other three.
   */
  public BringItemRestrictionManager_Factory(Provider<BringUserSettings> userSettingsProvider,
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
      Provider<BringRemoteConfiguration> remoteConfigurationProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
  }

  @Override
  public final Object get() {
    // Values are pulled in the order the manager's constructor expects: user settings, analytics
    // tracker, remote configuration, then local settings store.
    return new BringItemRestrictionManager(userSettingsProvider.get(), firebaseAnalyticsTrackerProvider.get(), remoteConfigurationProvider.get(), localUserSettingsStoreProvider.get());
  }
}
