/*
 * Injects the PayPal activity's connect manager, connect tracking and AppsFlyer tracker.
 * injectMembers reads each of the three providers once and stores the results through static
 * setters that assign the activity's fields directly. The target is an activity, not a fragment,
 * and no navigator or settings are injected into it.
 */
package ch.evtevex.bring.connect.ui.paymentoptions;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectPayPalActivity_MembersInjector
    implements MembersInjector<BringConnectPayPalActivity> {
  private final Provider<BringConnectManager> connectManagerProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<BringAppsFlyerTracker> appsFlyerTrackerProvider;

  public BringConnectPayPalActivity_MembersInjector(
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringAppsFlyerTracker> appsFlyerTrackerProvider) {
    this.connectManagerProvider = connectManagerProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
  }

  /**
   * The order is manager, tracking, then AppsFlyer tracker; an exception from one provider stops
   * the later assignments.
   */
  @Override
  public void injectMembers(BringConnectPayPalActivity instance) {
    injectConnectManager(instance, connectManagerProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectAppsFlyerTracker(instance, appsFlyerTrackerProvider.get());
  }

  /**
   * Injects the given argument into the field "connectManager".
  */
  public static void injectConnectManager(BringConnectPayPalActivity instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  /**
   * Injects the given argument into the field "connectTracking".
  */
  public static void injectConnectTracking(BringConnectPayPalActivity instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  /**
   * Injects the given argument into the field "appsFlyerTracker".
  */
  public static void injectAppsFlyerTracker(BringConnectPayPalActivity instance,
      BringAppsFlyerTracker appsFlyerTracker) {
    // Stores the tracker as given with no null check, replacing any earlier value.
    instance.appsFlyerTracker = appsFlyerTracker;
  }
}
