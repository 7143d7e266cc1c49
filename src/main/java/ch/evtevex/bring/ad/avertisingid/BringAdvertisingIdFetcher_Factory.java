package ch.evtevex.bring.ad.avertisingid;

import android.content.Context;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringAdvertisingIdFetcher_Factory implements Factory<BringAdvertisingIdFetcher> {
  public final Provider<Context> contextProvider;

  public BringAdvertisingIdFetcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BringAdvertisingIdFetcher get() {
    return new BringAdvertisingIdFetcher(contextProvider.get());
  }
}
