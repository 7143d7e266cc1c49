/*
 * Fills a BringMenuFanFragment's analytics tracker and its boxed development-mode flag.
 * injectMembers takes one value from each stored provider, tracker first, and assigns each through
 * a static setter that writes the fragment field directly.
 */
package ch.evtevex.bring.settings.ui;

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringMenuFanFragment_MembersInjector implements MembersInjector<BringMenuFanFragment> {
  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<Boolean> isDevelopmentModeEnabledProvider;

  public BringMenuFanFragment_MembersInjector(
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<Boolean> isDevelopmentModeEnabledProvider) {
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.isDevelopmentModeEnabledProvider = isDevelopmentModeEnabledProvider;
  }

  @Override
  public void injectMembers(BringMenuFanFragment instance) {
    // The providers are queried on every injectMembers call, so repeated injection can yield new
    // instances for unscoped bindings.
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectIsDevelopmentModeEnabled(instance, isDevelopmentModeEnabledProvider.get());
  }

  public static void injectGoogleAnalyticsTracker(BringMenuFanFragment instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectIsDevelopmentModeEnabled(BringMenuFanFragment instance,
      Boolean isDevelopmentModeEnabled) {
    // The Boolean is read once at injection, and the field keeps that value until the fragment is
    // injected again.
    instance.isDevelopmentModeEnabled = isDevelopmentModeEnabled;
  }
}
