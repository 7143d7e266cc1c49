/*
 * Dagger factory that creates a BringOnboardingTracker from user settings, tracking settings and
 * an onboarding-trigger tracker. Every get() pulls each dependency from its source and constructs
 * a new tracker.
 */
package ch.evtevex.bring.tracking.bringtracking;

import ch.evtevex.bring.core.tracking.BringUserOnboardingTriggerTracker;
import ch.evtevex.bring.core.tracking.BringUserOnboardingTriggerTracker_Factory;
import ch.evtevex.bring.lib.preferences.BringTrackingSettings;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringOnboardingTracker_Factory implements Factory<BringOnboardingTracker> {
  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringTrackingSettings> trackingSettingsProvider;

  /**
   * Held as the concrete generated factory, so its result must be cast at construction.
   */
  public final BringUserOnboardingTriggerTracker_Factory userOnboardingTriggerTrackerProvider;

  public BringOnboardingTracker_Factory(Provider<BringUserSettings> userSettingsProvider,
      Provider<BringTrackingSettings> trackingSettingsProvider,
      BringUserOnboardingTriggerTracker_Factory userOnboardingTriggerTrackerProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.trackingSettingsProvider = trackingSettingsProvider;
    this.userOnboardingTriggerTrackerProvider = userOnboardingTriggerTrackerProvider;
  }

  @Override
  public BringOnboardingTracker get() {
    // The cast narrows the factory's get() result to the type the constructor expects. No instance
    // is cached between calls.
    return new BringOnboardingTracker(userSettingsProvider.get(), trackingSettingsProvider.get(), (BringUserOnboardingTriggerTracker) userOnboardingTriggerTrackerProvider.get());
  }
}
