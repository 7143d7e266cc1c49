/*
 * Builds BringNotificationSettings objects on demand for the Dagger graph, passing each one the
 * PreferenceHelper obtained from the stored provider.
 */
package ch.evtevex.bring.core.notifications.preferences;

import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesUserDataPreferencesFactory;
import ch.evtevex.common.persistence.preferences.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringNotificationSettings_Factory implements Factory {
  public final Provider<PreferenceHelper> preferencesProvider;

  /**
   * Takes the user-data preferences factory itself and keeps it as the PreferenceHelper provider,
   * so its get() supplies every helper.
   */
  public BringNotificationSettings_Factory(
      BringPreferencesModule_ProvidesUserDataPreferencesFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    // A new settings object is made on every call; nothing is cached here.
    return new BringNotificationSettings(preferencesProvider.get());
  }
}
