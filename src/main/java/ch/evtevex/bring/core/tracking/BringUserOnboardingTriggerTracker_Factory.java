/*
 * Supplies BringUserOnboardingTriggerTracker objects to Dagger. Each tracker combines the tracking
 * configuration store with a tracking dispatcher, both drawn from their providers whenever get()
 * runs.
 */
package ch.evtevex.bring.core.tracking;

import ch.evtevex.bring.tracking.BringTrackingConfigurationStore;
import ch.evtevex.common.tracking.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringUserOnboardingTriggerTracker_Factory
    implements Factory {
  public final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public final Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider;

  public BringUserOnboardingTriggerTracker_Factory(
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider) {
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    this.trackingConfigurationStoreProvider = trackingConfigurationStoreProvider;
  }

  @Override
  public final Object get() {
    // The dispatcher is fetched before the store, but the constructor takes the store first.
    // Naming both locals keeps the arguments in the right positions despite the differing order.
    TrackingDispatcher dispatcher = trackingDispatcherProvider.get();
    BringTrackingConfigurationStore store = trackingConfigurationStoreProvider.get();
    return new BringUserOnboardingTriggerTracker(store, dispatcher);
  }
}
