/*
 * Builds a TrackingDispatcher on every get() call by querying four providers in order. These give
 * the native tracking manager, the external trackers manager, the AppsFlyer tracker and the Braze
 * repository. The native manager arrives as a DelegateFactory. Dagger uses that type to break
 * dependency cycles, and its delegate must be set before get() is called here. Nothing is cached,
 * so each call yields a new dispatcher.
 */
package ch.evtevex.common.tracking;

import ch.evtevex.bring.tracking.dagger.BringTrackingManagerModule_ProvidesExternalTrackerUrlsManagerFactory;
import ch.evtevex.common.braze.data.BrazeRepository;
import ch.evtevex.common.tracking.manger.TrackingManager;
import ch.evtevex.common.tracking.tracker.AppsFlyerTracker;
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackingDispatcher_Factory implements Factory {
  public final Provider<TrackingManager> nativeTrackingManagerProvider;

  public final Provider<ExternalTrackersManager> externalTrackersManagerProvider;

  public final Provider<AppsFlyerTracker> appsFlyerTrackerProvider;

  public final Provider<BrazeRepository> brazeRepositoryProvider;

  public TrackingDispatcher_Factory(
      DelegateFactory nativeTrackingManagerProvider,
      BringTrackingManagerModule_ProvidesExternalTrackerUrlsManagerFactory externalTrackersManagerProvider,
      Provider appsFlyerTrackerProvider,
      Provider brazeRepositoryProvider) {
    this.nativeTrackingManagerProvider = nativeTrackingManagerProvider;
    this.externalTrackersManagerProvider = externalTrackersManagerProvider;
    this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
    this.brazeRepositoryProvider = brazeRepositoryProvider;
  }

  @Override
  public final Object get() {
    // If the DelegateFactory's delegate has not been set yet, this first get() fails with an
    // IllegalStateException.
    return new TrackingDispatcher(nativeTrackingManagerProvider.get(), externalTrackersManagerProvider.get(), appsFlyerTrackerProvider.get(), brazeRepositoryProvider.get());
  }
}
