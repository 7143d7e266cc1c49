package ch.evtevex.bring.security;

import ch.evtevex.bring.persistence.preferences.BringPreferences;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringUserAccountPreferences_Factory implements Factory<BringUserAccountPreferences> {
  public final Provider<BringPreferences> preferencesProvider;

  public BringUserAccountPreferences_Factory(Provider<BringPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BringUserAccountPreferences get() {
    return new BringUserAccountPreferences(preferencesProvider.get());
  }
}
