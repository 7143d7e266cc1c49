package ch.evtevex.bring.ad.rest;

import ch.evtevex.bring.tracking.advertising.BringAdvertisingIdProvider;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
public final class BringAdvertisingHeaderProvider_Factory implements Factory {
  public final Provider<BringAdvertisingIdProvider> advertisingIdProvider;

  public BringAdvertisingHeaderProvider_Factory(
      Provider<BringAdvertisingIdProvider> advertisingIdProvider) {
    this.advertisingIdProvider = advertisingIdProvider;
  }

  @Override
  public Object get() {
    return new BringAdvertisingHeaderProvider(advertisingIdProvider.get());
  }
}
