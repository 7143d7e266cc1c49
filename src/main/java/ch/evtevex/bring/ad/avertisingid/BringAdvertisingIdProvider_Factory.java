/*
 * Builds a BringAdvertisingIdProvider from an Android Context supplied by a Provider; get()
 * creates a new instance each time, and create() wraps the given Context provider without reading
 * it.
 */
package ch.evtevex.bring.ad.avertisingid;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringAdvertisingIdProvider_Factory implements Factory<BringAdvertisingIdProvider> {
  private final Provider<Context> contextProvider;

  public BringAdvertisingIdProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BringAdvertisingIdProvider get() {
    return new BringAdvertisingIdProvider(contextProvider.get());
  }

  public static BringAdvertisingIdProvider_Factory create(Provider<Context> contextProvider) {
    return new BringAdvertisingIdProvider_Factory(contextProvider);
  }
}
