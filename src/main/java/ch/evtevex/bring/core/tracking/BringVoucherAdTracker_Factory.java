/*
 * Makes BringVoucherAdTracker objects for Dagger by pairing the tracking configuration store with
 * a tracking dispatcher, both taken from stored providers at each get() call.
 */
package ch.evtevex.bring.core.tracking;

import ch.evtevex.bring.tracking.BringTrackingConfigurationStore;
import ch.evtevex.common.tracking.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringVoucherAdTracker_Factory implements Factory {
  public final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public final Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider;

  public BringVoucherAdTracker_Factory(
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider) {
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    this.trackingConfigurationStoreProvider = trackingConfigurationStoreProvider;
  }

  @Override
  public final Object get() {
    // The fetch order is dispatcher then store. The constructor takes the store first, so the
    // arguments are passed in the reverse of the field order, and a new tracker is returned each
    // time.
    TrackingDispatcher dispatcher = trackingDispatcherProvider.get();
    BringTrackingConfigurationStore store = trackingConfigurationStoreProvider.get();
    return new BringVoucherAdTracker(store, dispatcher);
  }
}
