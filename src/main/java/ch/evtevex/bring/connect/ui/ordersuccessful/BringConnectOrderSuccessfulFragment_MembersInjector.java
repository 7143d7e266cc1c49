/*
 * Sets the four injected fields of the order successful fragment: injectMembers takes one value
 * from each provider and stores it with the matching static setter. Unlike the order detail
 * injector, it also writes a connect manager and writes no Picasso or partner field. The setters
 * write the fields directly, so those fields are reachable from this package.
 */
package ch.evtevex.bring.connect.ui.ordersuccessful;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectOrderSuccessfulFragment_MembersInjector
    implements MembersInjector<BringConnectOrderSuccessfulFragment> {
  /**
   * Stored once by the constructor; each injectMembers call reads every provider once.
   */
  private final Provider<BringConnectOrderSuccessfulPresenter> orderPresenterProvider;
  private final Provider<BringConnectManager> connectManagerProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<BringConnectNavigator> navigatorProvider;

  public BringConnectOrderSuccessfulFragment_MembersInjector(
      Provider<BringConnectOrderSuccessfulPresenter> orderPresenterProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectNavigator> navigatorProvider) {
    this.orderPresenterProvider = orderPresenterProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(BringConnectOrderSuccessfulFragment instance) {
    // The order is presenter, manager, tracking, navigator. A throwing provider stops the sequence
    // and leaves the later fields untouched.
    injectOrderPresenter(instance, orderPresenterProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Injects the given argument into the field "orderPresenter".
  */
  public static void injectOrderPresenter(BringConnectOrderSuccessfulFragment instance,
      BringConnectOrderSuccessfulPresenter orderPresenter) {
    // Stores the argument as given, null included, replacing any earlier value.
    instance.orderPresenter = orderPresenter;
  }

  /**
   * Injects the given argument into the field "connectManager".
  */
  public static void injectConnectManager(BringConnectOrderSuccessfulFragment instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  /**
   * Injects the given argument into the field "connectTracking".
  */
  public static void injectConnectTracking(BringConnectOrderSuccessfulFragment instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  /**
   * Injects the given argument into the field "navigator".
  */
  public static void injectNavigator(BringConnectOrderSuccessfulFragment instance,
      BringConnectNavigator navigator) {
    // Written last, so the navigator is the field not written when an earlier provider fails.
    instance.navigator = navigator;
  }
}
