/*
 * Builds a LocationPreferencesMigration from a user data PreferenceHelper and a
 * BringLocationManager, fetching each from its provider on every get() call.
 */
package ch.evtevex.bring.core.migration;

import ch.evtevex.bring.location.BringLocationManager;
import ch.evtevex.bring.location.BringLocationManager_Factory;
import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesUserDataPreferencesFactory;
import ch.evtevex.common.persistence.preferences.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationPreferencesMigration_Factory implements Factory<LocationPreferencesMigration> {
  public final Provider<PreferenceHelper> preferencesProvider;

  public final Provider<BringLocationManager> locationManagerProvider;

  /**
   * Both arguments are concrete factories; because one is BringLocationManager_Factory, each get()
   * here also runs its get().
   */
  public LocationPreferencesMigration_Factory(BringPreferencesModule_ProvidesUserDataPreferencesFactory preferencesProvider,
      BringLocationManager_Factory locationManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationPreferencesMigration get() {
    return new LocationPreferencesMigration(preferencesProvider.get(), locationManagerProvider.get());
  }
}
