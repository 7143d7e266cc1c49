package ch.evtevex.bring.connect.ui;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;

import dagger.MembersInjector;

/**
 * Sets the fields directly, so connectTracking and connectManager must stay non-private and
 * visible from this package.
 */
public final class BringConnectNavigationActivity_MembersInjector implements MembersInjector<BringConnectNavigationActivity> {
  public static void injectConnectTracking(BringConnectNavigationActivity instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  public static void injectConnectManager(BringConnectNavigationActivity instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }
}
