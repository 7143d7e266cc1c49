/*
 * Builds a new AdvertisingHeaderProvider on each get() call from the AdvertisingIdProvider its
 * stored provider returns.
 */
package ch.evtevex.common.tracking.advertising;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdvertisingHeaderProvider_Factory implements Factory {
  public final Provider<AdvertisingIdProvider> advertisingIdProvider;

  public AdvertisingHeaderProvider_Factory(
      Provider<AdvertisingIdProvider> advertisingIdProvider) {
    this.advertisingIdProvider = advertisingIdProvider;
  }

  @Override
  public final Object get() {
    return new AdvertisingHeaderProvider(advertisingIdProvider.get());
  }
}
