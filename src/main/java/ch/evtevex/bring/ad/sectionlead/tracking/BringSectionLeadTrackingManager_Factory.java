/*
 * Supplies Dagger with a new BringSectionLeadTrackingManager that combines a tracking
 * configuration store with a tracking dispatcher, each taken from its own provider.
 */
package ch.evtevex.bring.ad.sectionlead.tracking;

import ch.evtevex.bring.tracking.BringTrackingConfigurationStore;
import ch.evtevex.common.tracking.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSectionLeadTrackingManager_Factory implements Factory {
  public final Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider;

  public final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public BringSectionLeadTrackingManager_Factory(
      Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider) {
    this.trackingConfigurationStoreProvider = trackingConfigurationStoreProvider;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
  }

  @Override
  public final Object get() {
    // Both dependencies are fetched on every call in constructor order, the configuration store
    // first, so each get() produces a new manager.
    return new BringSectionLeadTrackingManager(trackingConfigurationStoreProvider.get(), trackingDispatcherProvider.get());
  }
}
