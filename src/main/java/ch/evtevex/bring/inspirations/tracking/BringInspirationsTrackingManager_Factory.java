/*
 * Dagger factory that builds a BringInspirationsTrackingManager from the tracking configuration
 * store and the tracking dispatcher. Each get() creates a new manager, and
 * BringInspirationStreamTracker_Factory depends on this class directly and casts its result.
 */
package ch.evtevex.bring.inspirations.tracking;

import ch.evtevex.bring.tracking.BringTrackingConfigurationStore;
import ch.evtevex.common.tracking.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringInspirationsTrackingManager_Factory implements Factory {
  public final Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider;

  public final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public BringInspirationsTrackingManager_Factory(
      Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider) {
    this.trackingConfigurationStoreProvider = trackingConfigurationStoreProvider;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
  }

  @Override
  public final Object get() {
    return new BringInspirationsTrackingManager(trackingConfigurationStoreProvider.get(), trackingDispatcherProvider.get());
  }
}
