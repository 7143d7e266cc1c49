package ch.evtevex.bring.settings.persistence;

import ch.evtevex.bring.persistence.preferences.BringPreferences;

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
public final class BringSettingsPreferences_Factory implements Factory<BringSettingsPreferences> {
  public final Provider<BringPreferences> userDataPreferencesProvider;

  public BringSettingsPreferences_Factory(
      Provider<BringPreferences> userDataPreferencesProvider) {
    this.userDataPreferencesProvider = userDataPreferencesProvider;
  }

  @Override
  public BringSettingsPreferences get() {
    return new BringSettingsPreferences(userDataPreferencesProvider.get());
  }
}
