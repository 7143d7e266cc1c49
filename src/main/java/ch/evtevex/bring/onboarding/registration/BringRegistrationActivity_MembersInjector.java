/*
 * Fills the four dependency fields of a BringRegistrationActivity. The constructor stores one
 * Provider per dependency. injectMembers asks each Provider for an instance and writes it straight
 * into the activity's field, so those fields must be visible from this package and are set only
 * when injectMembers or a static inject method runs. The static inject methods set a single field
 * from a value already in hand, without going through a Provider.
 */
package ch.evtevex.bring.onboarding.registration;

import ch.evtevex.bring.onboarding.auth.BringSmartLockManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringRegistrationActivity_MembersInjector implements MembersInjector<BringRegistrationActivity> {
  private final Provider<BringRegistrationPresenter> presenterProvider;

  private final Provider<BringUserLifecycleTracker> lifecycleTrackerProvider;

  private final Provider<BringSmartLockManager> smartLockManagerProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  public BringRegistrationActivity_MembersInjector(
      Provider<BringRegistrationPresenter> presenterProvider,
      Provider<BringUserLifecycleTracker> lifecycleTrackerProvider,
      Provider<BringSmartLockManager> smartLockManagerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    this.presenterProvider = presenterProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.smartLockManagerProvider = smartLockManagerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(BringRegistrationActivity instance) {
    // Each get() may return a new or a shared instance, depending on how the Provider was bound.
    // Fields are set top to bottom, so a Provider that throws leaves the fields after it unset.
    instance.presenter = presenterProvider.get();
    instance.lifecycleTracker = lifecycleTrackerProvider.get();
    instance.smartLockManager = smartLockManagerProvider.get();
    instance.googleAnalyticsTracker = googleAnalyticsTrackerProvider.get();
  }

  public static void injectPresenter(
      BringRegistrationActivity instance, BringRegistrationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLifecycleTracker(
      BringRegistrationActivity instance,
      BringUserLifecycleTracker lifecycleTracker) {
    instance.lifecycleTracker = lifecycleTracker;
  }

  public static void injectSmartLockManager(
      BringRegistrationActivity instance,
      BringSmartLockManager smartLockManager) {
    instance.smartLockManager = smartLockManager;
  }

  public static void injectGoogleAnalyticsTracker(
      BringRegistrationActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
