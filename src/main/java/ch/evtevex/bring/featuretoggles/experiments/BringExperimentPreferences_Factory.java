/*
 * Builds BringExperimentPreferences from an Android Context and AppSettings.
 */
package ch.evtevex.bring.featuretoggles.experiments;

import android.content.Context;

import ch.evtevex.common.lib.preferences.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringExperimentPreferences_Factory implements Factory {

  public final Provider<Context> contextProvider;

  public final Provider<AppSettings> appSettingsProvider;

  public BringExperimentPreferences_Factory(Provider<Context> contextProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.contextProvider = contextProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public final Object get() {
    // Both providers are queried on every call, and every call yields a new preferences object.
    return new BringExperimentPreferences(contextProvider.get(), appSettingsProvider.get());
  }
}
