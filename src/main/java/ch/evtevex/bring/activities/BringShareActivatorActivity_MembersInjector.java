package ch.evtevex.bring.activities;

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

/**
 * Only the analytics tracker is injected. The field is written directly and must stay non-private.
 */
public final class BringShareActivatorActivity_MembersInjector implements MembersInjector<BringShareActivatorActivity> {
  public static void injectGoogleAnalyticsTracker(BringShareActivatorActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
