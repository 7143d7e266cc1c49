package ch.evtevex.bring.lib.rest.okhttp;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringUserUuidHeaderProvider_Factory implements Factory {
  public final Provider<BringUserSettings> userSettingsProvider;

  public BringUserUuidHeaderProvider_Factory(Provider<BringUserSettings> userSettingsProvider) {
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public Object get() {
    return new BringUserUuidHeaderProvider(userSettingsProvider.get());
  }
}
