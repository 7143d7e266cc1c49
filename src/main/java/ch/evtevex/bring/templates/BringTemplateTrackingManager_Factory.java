/*
 * Dagger factory that builds a new BringTemplateTrackingManager on each get, from the
 * configuration store and dispatcher its two providers return at that moment.
 * BringTemplateTracker_Factory holds one of these and calls get for every tracker it builds, so
 * each tracker gets its own manager.
 */
package ch.evtevex.bring.templates;

import ch.evtevex.bring.tracking.BringTrackingConfigurationStore;
import ch.evtevex.common.tracking.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringTemplateTrackingManager_Factory implements Factory {
  public final Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider;

  public final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public BringTemplateTrackingManager_Factory(
      Provider<BringTrackingConfigurationStore> trackingConfigurationStoreProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider) {
    this.trackingConfigurationStoreProvider = trackingConfigurationStoreProvider;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
  }

  @Override
  public final Object get() {
    return new BringTemplateTrackingManager(trackingConfigurationStoreProvider.get(), trackingDispatcherProvider.get());
  }
}
