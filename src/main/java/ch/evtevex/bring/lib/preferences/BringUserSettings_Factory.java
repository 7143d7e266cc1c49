/*
 * Dagger factory that builds a BringUserSettings around the PreferenceHelper from the preferences
 * factory, making a new instance on each get call.
 */
package ch.evtevex.bring.lib.preferences;

import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesUserDataPreferencesFactory;
import ch.evtevex.common.persistence.preferences.PreferenceHelper;

import dagger.internal.Factory;

public final class BringUserSettings_Factory implements Factory {
  public final BringPreferencesModule_ProvidesUserDataPreferencesFactory preferencesProvider;

  public BringUserSettings_Factory(BringPreferencesModule_ProvidesUserDataPreferencesFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // The field is held as the concrete factory type and its result is cast explicitly, so a value
    // of another type throws ClassCastException here.
    PreferenceHelper preferences = (PreferenceHelper) preferencesProvider.get();
    return new BringUserSettings(preferences);
  }
}
