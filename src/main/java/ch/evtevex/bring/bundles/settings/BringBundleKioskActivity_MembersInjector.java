/*
 * Static setters that assign the kiosk activity's presenter and Google Analytics tracker fields
 * directly. injectMembers sets neither, so both stay unset unless the two static methods are
 * called.
 */
package ch.evtevex.bring.bundles.settings;

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

public final class BringBundleKioskActivity_MembersInjector
    implements MembersInjector<BringBundleKioskActivity> {
  @Override
  public void injectMembers(BringBundleKioskActivity instance) {
    // members are set through the static inject methods
  }

  public static void injectPresenter(
      BringBundleKioskActivity instance, BringBundleKioskPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGoogleAnalyticsTracker(
      BringBundleKioskActivity instance, BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
