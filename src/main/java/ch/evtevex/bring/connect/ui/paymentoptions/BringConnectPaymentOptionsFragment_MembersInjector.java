/*
 * Fills five fields of the payment options fragment: navigator, settings, presenter, tracking and
 * manager. injectMembers reads each provider once and passes the value to the matching static
 * setter, which assigns the fragment field directly. The setters can also be called one by one,
 * and calling injectMembers again replaces every field with new provider values.
 */
package ch.evtevex.bring.connect.ui.paymentoptions;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.persistence.BringConnectSettings;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectPaymentOptionsFragment_MembersInjector
    implements MembersInjector<BringConnectPaymentOptionsFragment> {
  /**
   * This is the only injector here that stores both a presenter provider and a settings provider.
   * All five providers are final and set in the constructor.
   */
  private final Provider<BringConnectNavigator> connectNavigatorProvider;
  private final Provider<BringConnectSettings> connectSettingsProvider;
  private final Provider<BringConnectPaymentOptionsPresenter> paymentOptionsPresenterProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<BringConnectManager> connectManagerProvider;

  public BringConnectPaymentOptionsFragment_MembersInjector(
      Provider<BringConnectNavigator> connectNavigatorProvider,
      Provider<BringConnectSettings> connectSettingsProvider,
      Provider<BringConnectPaymentOptionsPresenter> paymentOptionsPresenterProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectManager> connectManagerProvider) {
    this.connectNavigatorProvider = connectNavigatorProvider;
    this.connectSettingsProvider = connectSettingsProvider;
    this.paymentOptionsPresenterProvider = paymentOptionsPresenterProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectManagerProvider = connectManagerProvider;
  }

  @Override
  public void injectMembers(BringConnectPaymentOptionsFragment instance) {
    // The navigator is obtained first and the manager last. If any get() throws, the fields
    // assigned above keep their values and those below are not written.
    injectConnectNavigator(instance, connectNavigatorProvider.get());
    injectConnectSettings(instance, connectSettingsProvider.get());
    injectPaymentOptionsPresenter(instance, paymentOptionsPresenterProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
  }

  /**
   * Injects the given argument into the field "connectNavigator".
  */
  public static void injectConnectNavigator(BringConnectPaymentOptionsFragment instance,
      BringConnectNavigator connectNavigator) {
    // Plain assignment, null included. The field name matches the other payment screens rather
    // than the order screens' navigator.
    instance.connectNavigator = connectNavigator;
  }

  /**
   * Injects the given argument into the field "connectSettings".
  */
  public static void injectConnectSettings(BringConnectPaymentOptionsFragment instance,
      BringConnectSettings connectSettings) {
    instance.connectSettings = connectSettings;
  }

  /**
   * Injects the given argument into the field "paymentOptionsPresenter".
  */
  public static void injectPaymentOptionsPresenter(BringConnectPaymentOptionsFragment instance,
      BringConnectPaymentOptionsPresenter paymentOptionsPresenter) {
    // The presenter is stored as provided; this injector does not call into it.
    instance.paymentOptionsPresenter = paymentOptionsPresenter;
  }

  /**
   * Injects the given argument into the field "connectTracking".
  */
  public static void injectConnectTracking(BringConnectPaymentOptionsFragment instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  /**
   * Injects the given argument into the field "connectManager".
  */
  public static void injectConnectManager(BringConnectPaymentOptionsFragment instance,
      BringConnectManager connectManager) {
    // Final write of injectMembers, so the manager is not written if any earlier provider fails.
    instance.connectManager = connectManager;
  }
}
