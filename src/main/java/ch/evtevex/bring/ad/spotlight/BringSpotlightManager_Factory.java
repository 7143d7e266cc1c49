package ch.evtevex.bring.ad.spotlight;

import ch.evtevex.bring.ad.spotlight.store.BringLocalSpotlightStore;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
public final class BringSpotlightManager_Factory implements Factory {
  public final Provider<BringLocalSpotlightStore> spotlightStoreProvider;

  public BringSpotlightManager_Factory(Provider<BringLocalSpotlightStore> spotlightStoreProvider) {
    this.spotlightStoreProvider = spotlightStoreProvider;
  }

  @Override
  public Object get() {
    return new BringSpotlightManager(spotlightStoreProvider.get());
  }
}
