/*
 * Fills the tracking and manager fields of a BringConnectNavigationActivity for Dagger.
 * injectMembers pulls one value from each provider and hands it to a static setter. The setters
 * write the fields directly, so those fields must be visible from this package and cannot be
 * private.
 */
package ch.evtevex.bring.connect.ui;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringConnectNavigationActivity_MembersInjector implements MembersInjector<BringConnectNavigationActivity> {
  private final Provider<BringConnectTracking> connectTrackingProvider;

  private final Provider<BringConnectManager> connectManagerProvider;

  public BringConnectNavigationActivity_MembersInjector(
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectManager> connectManagerProvider) {
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectManagerProvider = connectManagerProvider;
  }

  @Override
  public void injectMembers(BringConnectNavigationActivity instance) {
    // Tracking is set before the manager, so if the manager provider throws, tracking is already
    // assigned.
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
  }

  public static void injectConnectTracking(BringConnectNavigationActivity instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  public static void injectConnectManager(BringConnectNavigationActivity instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }
}
