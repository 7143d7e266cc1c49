package ch.evtevex.bring.settings.ui;

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

/**
 * Assigns dependencies directly to fragment fields, so those fields must stay visible to this
 * package.
 */
public final class BringMenuFanFragment_MembersInjector implements MembersInjector<BringMenuFanFragment> {
  public static void injectGoogleAnalyticsTracker(BringMenuFanFragment instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectIsDevelopmentModeEnabled(BringMenuFanFragment instance,
      Boolean isDevelopmentModeEnabled) {
    instance.isDevelopmentModeEnabled = isDevelopmentModeEnabled;
  }
}
