/*
 * Dagger factory that wraps BringPreferences into a new BringHomeViewSettings on each get call,
 * reading the preferences provider at that moment.
 */
package ch.evtevex.bring.homeview.common;

import ch.evtevex.bring.lib.preferences.BringPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringHomeViewSettings_Factory implements Factory<BringHomeViewSettings> {
  private final Provider<BringPreferences> preferencesProvider;

  public BringHomeViewSettings_Factory(Provider<BringPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BringHomeViewSettings get() {
    // This factory keeps no instance, so each call constructs another settings object.
    return new BringHomeViewSettings(preferencesProvider.get());
  }

  public static BringHomeViewSettings_Factory create(
      Provider<BringPreferences> preferencesProvider) {
    return new BringHomeViewSettings_Factory(preferencesProvider);
  }
}
