/*
 * Produces BringUserBehaviourTriggerTracker objects for Dagger. Each tracker is built from the
 * tracking configuration store and a tracking dispatcher, both requested anew from their providers
 * on every get() call.
 */
package ch.evtevex.bring.core.tracking;

import ch.evtevex.bring.tracking.BringTrackingConfigurationStore;
import ch.evtevex.common.tracking.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringUserBehaviourTriggerTracker_Factory
    implements Factory {
  public final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public final Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider;

  public BringUserBehaviourTriggerTracker_Factory(
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider) {
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    this.trackingConfigurationStoreProvider = trackingConfigurationStoreProvider;
  }

  @Override
  public final Object get() {
    // The providers are queried dispatcher first, then store. The tracker's constructor expects
    // the store as its first argument and the dispatcher second, which is the opposite of the
    // field order.
    TrackingDispatcher dispatcher = trackingDispatcherProvider.get();
    BringTrackingConfigurationStore store = trackingConfigurationStoreProvider.get();
    return new BringUserBehaviourTriggerTracker(store, dispatcher);
  }
}
