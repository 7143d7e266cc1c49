/*
 * Dagger factory that builds a BringUserLifecycleTracker from a tracking manager, tracking
 * settings and app settings. Each get() call produces a new instance.
 */
package ch.evtevex.bring.tracking.bringtracking;

import ch.evtevex.bring.lib.preferences.BringTrackingSettings;
import ch.evtevex.common.lib.preferences.AppSettings;
import ch.evtevex.common.tracking.manger.TrackingManager;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringUserLifecycleTracker_Factory implements Factory<BringUserLifecycleTracker> {
  public final Provider<TrackingManager> trackingManagerProvider;

  public final Provider<BringTrackingSettings> trackingSettingsProvider;

  public final Provider<AppSettings> appSettingsProvider;

  /**
   * The tracking manager comes through a Dagger DelegateFactory, whose delegate is set after
   * construction. get() must therefore not run before that delegate is assigned, or Dagger throws
   * IllegalStateException.
   */
  public BringUserLifecycleTracker_Factory(DelegateFactory trackingManagerProvider,
      Provider<BringTrackingSettings> trackingSettingsProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingSettingsProvider = trackingSettingsProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public BringUserLifecycleTracker get() {
    return new BringUserLifecycleTracker(trackingManagerProvider.get(), trackingSettingsProvider.get(), appSettingsProvider.get());
  }
}
