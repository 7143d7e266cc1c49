package ch.evtevex.bring.location.rest.headers;

import ch.evtevex.bring.location.BringLanguageManager;
import ch.evtevex.bring.location.BringLocationManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringLocaleHeaderProvider_Factory implements Factory {
  public final Provider<BringLocationManager> locationManagerProvider;

  public final Provider<BringLanguageManager> languageManagerProvider;

  public BringLocaleHeaderProvider_Factory(Provider<BringLocationManager> locationManagerProvider,
      Provider<BringLanguageManager> languageManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public Object get() {
    return new BringLocaleHeaderProvider(locationManagerProvider.get(), languageManagerProvider.get());
  }
}
