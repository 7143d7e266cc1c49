/*
 * Writes tracking, manager, settings and navigator into the invoice payment fragment, using the
 * same four types in the same order as the direct debit injector. injectMembers reads one value
 * per provider and assigns it through the matching static setter. The setters write fields
 * directly, so a single field can be set without the others.
 */
package ch.evtevex.bring.connect.ui.paymentoptions;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.persistence.BringConnectSettings;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectInvoicePaymentFragment_MembersInjector
    implements MembersInjector<BringConnectInvoicePaymentFragment> {
  /**
   * Set once by the constructor. One instance of this class can inject any number of fragments,
   * each time with fresh provider values.
   */
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<BringConnectManager> connectManagerProvider;
  private final Provider<BringConnectSettings> connectSettingsProvider;
  private final Provider<BringConnectNavigator> connectNavigatorProvider;

  public BringConnectInvoicePaymentFragment_MembersInjector(
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringConnectSettings> connectSettingsProvider,
      Provider<BringConnectNavigator> connectNavigatorProvider) {
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.connectSettingsProvider = connectSettingsProvider;
    this.connectNavigatorProvider = connectNavigatorProvider;
  }

  @Override
  public void injectMembers(BringConnectInvoicePaymentFragment instance) {
    // A provider that throws ends the sequence, leaving the fields above assigned and the fields
    // below unchanged.
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectConnectSettings(instance, connectSettingsProvider.get());
    injectConnectNavigator(instance, connectNavigatorProvider.get());
  }

  /**
   * Injects the given argument into the field "connectTracking".
  */
  public static void injectConnectTracking(BringConnectInvoicePaymentFragment instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  /**
   * Injects the given argument into the field "connectManager".
  */
  public static void injectConnectManager(BringConnectInvoicePaymentFragment instance,
      BringConnectManager connectManager) {
    // Direct assignment: null is stored as given, and a later call overwrites it.
    instance.connectManager = connectManager;
  }

  /**
   * Injects the given argument into the field "connectSettings".
  */
  public static void injectConnectSettings(BringConnectInvoicePaymentFragment instance,
      BringConnectSettings connectSettings) {
    instance.connectSettings = connectSettings;
  }

  /**
   * Injects the given argument into the field "connectNavigator".
  */
  public static void injectConnectNavigator(BringConnectInvoicePaymentFragment instance,
      BringConnectNavigator connectNavigator) {
    // Last write in injectMembers, so this field is the first to be left unwritten if an earlier
    // provider fails.
    instance.connectNavigator = connectNavigator;
  }
}
