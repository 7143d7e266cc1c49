/*
 * Dagger factory that builds a BringTrackingSettings from the PreferenceHelper supplied by the
 * preferences factory.
 */
package ch.evtevex.bring.lib.preferences;

import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesUserDataPreferencesFactory;
import ch.evtevex.common.persistence.preferences.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringTrackingSettings_Factory implements Factory {
  public final Provider<PreferenceHelper> preferencesProvider;

  public BringTrackingSettings_Factory(BringPreferencesModule_ProvidesUserDataPreferencesFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // The provider is queried on every get call and a new BringTrackingSettings is built each
    // time, with no instance kept here.
    PreferenceHelper preferences = preferencesProvider.get();
    return new BringTrackingSettings(preferences);
  }
}
