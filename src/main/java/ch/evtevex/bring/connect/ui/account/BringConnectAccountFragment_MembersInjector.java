package ch.evtevex.bring.connect.ui.account;

import ch.evtevex.bring.connect.BringConnectResetManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.MembersInjector;

/**
 * Each method writes one field directly, so these fields must not become private or final. The
 * methods are independent and may run in any order.
 */
public final class BringConnectAccountFragment_MembersInjector implements MembersInjector<BringConnectAccountFragment> {
  public static void injectAccountPresenter(BringConnectAccountFragment instance, BringConnectAccountPresenter accountPresenter) {
    instance.accountPresenter = accountPresenter;
  }

  public static void injectConnectTracking(BringConnectAccountFragment instance, BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  public static void injectResetManager(BringConnectAccountFragment instance,
      BringConnectResetManager resetManager) {
    instance.resetManager = resetManager;
  }

  public static void injectNavigator(BringConnectAccountFragment instance,
      BringConnectNavigator navigator) {
    instance.navigator = navigator;
  }
}
