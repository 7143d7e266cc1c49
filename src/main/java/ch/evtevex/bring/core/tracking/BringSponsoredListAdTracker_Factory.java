/*
 * Creates BringSponsoredListAdTracker objects for Dagger. Each tracker receives a tracking
 * dispatcher and the tracking configuration store, both fetched from providers every time get() is
 * called.
 */
package ch.evtevex.bring.core.tracking;

import ch.evtevex.bring.tracking.BringTrackingConfigurationStore;
import ch.evtevex.common.tracking.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSponsoredListAdTracker_Factory
    implements Factory {
  public final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public final Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider;

  public BringSponsoredListAdTracker_Factory(
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider) {
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    this.trackingConfigurationStoreProvider = trackingConfigurationStoreProvider;
  }

  @Override
  public final Object get() {
    // The dispatcher is resolved first and the store second. The constructor takes them in reverse
    // order, store then dispatcher, so the local variables keep the two from being swapped.
    TrackingDispatcher dispatcher = trackingDispatcherProvider.get();
    BringTrackingConfigurationStore store = trackingConfigurationStoreProvider.get();
    return new BringSponsoredListAdTracker(store, dispatcher);
  }
}
