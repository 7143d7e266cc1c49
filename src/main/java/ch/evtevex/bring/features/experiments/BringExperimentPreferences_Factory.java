package ch.evtevex.bring.features.experiments;

import android.content.Context;

import ch.evtevex.bring.lib.preferences.BringAppSettings;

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
public final class BringExperimentPreferences_Factory implements Factory<BringExperimentPreferences> {
  public final Provider<Context> contextProvider;

  public final Provider<BringAppSettings> appSettingsProvider;

  public BringExperimentPreferences_Factory(Provider<Context> contextProvider,
      Provider<BringAppSettings> appSettingsProvider) {
    this.contextProvider = contextProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public BringExperimentPreferences get() {
    return new BringExperimentPreferences(contextProvider.get(), appSettingsProvider.get());
  }
}
