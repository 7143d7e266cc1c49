/*
 * Dagger factory that builds a BringListActivitystreamSettings from the PreferenceHelper given by
 * the preferences factory.
 */
package ch.evtevex.bring.listactivitystream.data.preferences;

import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesUserDataPreferencesFactory;
import ch.evtevex.common.persistence.preferences.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListActivitystreamSettings_Factory implements Factory {
  public final Provider<PreferenceHelper> preferencesProvider;

  public BringListActivitystreamSettings_Factory(BringPreferencesModule_ProvidesUserDataPreferencesFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // The constructor accepts the concrete preferences factory as a Provider of PreferenceHelper,
    // so the value needs no cast, and a new settings object is built on each call.
    PreferenceHelper preferences = preferencesProvider.get();
    return new BringListActivitystreamSettings(preferences);
  }
}
