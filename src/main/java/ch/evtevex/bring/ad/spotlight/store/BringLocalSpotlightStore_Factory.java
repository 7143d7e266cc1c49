package ch.evtevex.bring.ad.spotlight.store;

import ch.evtevex.bring.ad.spotlight.rest.BringSpotlightService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
public final class BringLocalSpotlightStore_Factory implements Factory {
  public final Provider<BringSpotlightDao> spotlightDaoProvider;

  public final Provider<BringSpotlightService> spotlightServiceProvider;

  public BringLocalSpotlightStore_Factory(Provider<BringSpotlightDao> spotlightDaoProvider,
      Provider<BringSpotlightService> spotlightServiceProvider) {
    this.spotlightDaoProvider = spotlightDaoProvider;
    this.spotlightServiceProvider = spotlightServiceProvider;
  }

  @Override
  public Object get() {
    return new BringLocalSpotlightStore(spotlightDaoProvider.get(), spotlightServiceProvider.get());
  }
}
