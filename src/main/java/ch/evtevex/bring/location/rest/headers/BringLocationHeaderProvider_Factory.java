package ch.evtevex.bring.location.rest.headers;

import ch.evtevex.bring.location.BringLocationManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringLocationHeaderProvider_Factory implements Factory {
  public final Provider<BringLocationManager> locationManagerProvider;

  public BringLocationHeaderProvider_Factory(
      Provider<BringLocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public Object get() {
    return new BringLocationHeaderProvider(locationManagerProvider.get());
  }
}
