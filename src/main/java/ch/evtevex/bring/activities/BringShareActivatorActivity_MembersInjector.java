package ch.evtevex.bring.activities;

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Only the analytics tracker is injected. The field is written directly and must stay non-private.
 */
public final class BringShareActivatorActivity_MembersInjector implements MembersInjector<BringShareActivatorActivity> {
  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  public BringShareActivatorActivity_MembersInjector(
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(BringShareActivatorActivity instance) {
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
  }
  public static void injectGoogleAnalyticsTracker(BringShareActivatorActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
