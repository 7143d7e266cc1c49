/*
 * Builds a BringShareableManager from a local feature store and a BringItemLockedManager, taking
 * one of each from its provider on every get. create is a static way to build the factory from the
 * two providers.
 */
package ch.evtevex.bring.core.icons;

import ch.evtevex.bring.featuretoggles.rest.service.BringLocalFeatureStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringShareableManager_Factory implements Factory<BringShareableManager> {
  private final Provider<BringLocalFeatureStore> localFeatureStoreProvider;

  private final Provider<BringItemLockedManager> itemLockedManagerProvider;

  public BringShareableManager_Factory(Provider<BringLocalFeatureStore> localFeatureStoreProvider,
      Provider<BringItemLockedManager> itemLockedManagerProvider) {
    this.localFeatureStoreProvider = localFeatureStoreProvider;
    this.itemLockedManagerProvider = itemLockedManagerProvider;
  }

  @Override
  public BringShareableManager get() {
    // The arguments follow the constructor's order, feature store first and locked manager second.
    // Each get constructs a new manager.
    return new BringShareableManager(localFeatureStoreProvider.get(), itemLockedManagerProvider.get());
  }

  /**
   * Only stores the two providers. Neither dependency is resolved until get runs.
   */
  public static BringShareableManager_Factory create(
      Provider<BringLocalFeatureStore> localFeatureStoreProvider,
      Provider<BringItemLockedManager> itemLockedManagerProvider) {
    return new BringShareableManager_Factory(localFeatureStoreProvider, itemLockedManagerProvider);
  }
}
