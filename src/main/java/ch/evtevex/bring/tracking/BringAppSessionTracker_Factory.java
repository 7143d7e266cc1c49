/*
 * Dagger factory that builds a new BringAppSessionTracker on every get() call. It draws the user
 * settings, the tracking settings, the user-behaviour tracker and a timeout value from four
 * injected sources, then passes them to the constructor in that order.
 */
package ch.evtevex.bring.tracking;

import ch.evtevex.bring.lib.preferences.BringTrackingSettings;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.dagger.BringTrackingManagerModule_ProvidesSessionTimeoutInSecondsFactory;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringAppSessionTracker_Factory implements Factory<BringAppSessionTracker> {
  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringTrackingSettings> trackingSettingsProvider;

  public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

  /**
   * Typed as the concrete module factory rather than as a Provider. Its get() result fills the
   * fourth constructor argument.
   */
  public final BringTrackingManagerModule_ProvidesSessionTimeoutInSecondsFactory timeoutInSecondsProvider;

  public BringAppSessionTracker_Factory(Provider<BringUserSettings> userSettingsProvider,
      Provider<BringTrackingSettings> trackingSettingsProvider,
      Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider,
      BringTrackingManagerModule_ProvidesSessionTimeoutInSecondsFactory timeoutInSecondsProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.trackingSettingsProvider = trackingSettingsProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.timeoutInSecondsProvider = timeoutInSecondsProvider;
  }

  @Override
  public BringAppSessionTracker get() {
    // Each call asks every source again, so whether instances are shared depends on how those
    // providers are scoped. The argument order must match the BringAppSessionTracker constructor.
    return new BringAppSessionTracker(userSettingsProvider.get(), trackingSettingsProvider.get(), userBehaviourTrackerProvider.get(), timeoutInSecondsProvider.get());
  }
}
