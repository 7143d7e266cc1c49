/*
 * Supplies the push worker's assisted factory to the dependency graph. It holds the same three
 * providers the assisted factory needs and, on each get, builds a new assisted factory around the
 * providers themselves rather than their current values. Resolving the notification manager,
 * lifecycle tracker and Picasso is therefore put off until the assisted factory's create builds a
 * worker.
 */
package ch.evtevex.bring.onboarding.onboardingpending;

import ch.evtevex.bring.lib.services.SystemNotificationManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringOnboardingPendingLocalPushWorker_AssistedFactory_Factory implements Factory<BringOnboardingPendingLocalPushWorker_AssistedFactory> {
  private final Provider<SystemNotificationManager> mainAppSystemNotificationManagerProvider;

  private final Provider<BringUserLifecycleTracker> userLifecycleTrackerProvider;

  private final Provider<Picasso> picassoProvider;

  public BringOnboardingPendingLocalPushWorker_AssistedFactory_Factory(
      Provider<SystemNotificationManager> mainAppSystemNotificationManagerProvider,
      Provider<BringUserLifecycleTracker> userLifecycleTrackerProvider,
      Provider<Picasso> picassoProvider) {
    this.mainAppSystemNotificationManagerProvider = mainAppSystemNotificationManagerProvider;
    this.userLifecycleTrackerProvider = userLifecycleTrackerProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public BringOnboardingPendingLocalPushWorker_AssistedFactory get() {
    // Builds a new instance on every call. Nothing here caches it, so two get calls return two
    // distinct assisted factories that share the same providers.
    return new BringOnboardingPendingLocalPushWorker_AssistedFactory(mainAppSystemNotificationManagerProvider, userLifecycleTrackerProvider, picassoProvider);
  }

  /**
   * A static shortcut equal to calling the constructor with the same three providers. No provider
   * is queried here.
   */
  public static BringOnboardingPendingLocalPushWorker_AssistedFactory_Factory create(
      Provider<SystemNotificationManager> mainAppSystemNotificationManagerProvider,
      Provider<BringUserLifecycleTracker> userLifecycleTrackerProvider,
      Provider<Picasso> picassoProvider) {
    return new BringOnboardingPendingLocalPushWorker_AssistedFactory_Factory(mainAppSystemNotificationManagerProvider, userLifecycleTrackerProvider, picassoProvider);
  }
}
