/*
 * Builds a BringSpotlightManager on each get() from a local product spotlights store fetched
 * eagerly from the provider. The constructor takes the store's concrete factory, whose get()
 * constructs a new store every time, so each manager receives its own store.
 */
package ch.evtevex.bring.ad.productspotlights;

import ch.evtevex.bring.ad.productspotlights.store.BringLocalProductSpotlightsStore;
import ch.evtevex.bring.ad.productspotlights.store.BringLocalProductSpotlightsStore_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSpotlightManager_Factory implements Factory {
  public final Provider<BringLocalProductSpotlightsStore> productSpotlightsStoreProvider;

  public BringSpotlightManager_Factory(
      BringLocalProductSpotlightsStore_Factory productSpotlightsStoreProvider) {
    this.productSpotlightsStoreProvider = productSpotlightsStoreProvider;
  }

  @Override
  public final Object get() {
    return new BringSpotlightManager(productSpotlightsStoreProvider.get());
  }
}
