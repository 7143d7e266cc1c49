/*
 * Supplies a delivery address fragment with its presenter, tracking, connect manager and
 * navigator. The constructor stores four providers, and injectMembers reads each one once and
 * passes the value to the static setter for the matching fragment field. Calling injectMembers
 * again replaces all four fields with whatever the providers return at that time.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Each static method sets exactly one field on an existing fragment and does nothing else. A field whose
 * setter has not run stays null. Calling a setter twice keeps the last value.
 */
public final class BringConnectDeliveryAddressFragment_MembersInjector
  implements MembersInjector<BringConnectDeliveryAddressFragment>
{
  /**
   * Source of the presenter that injectMembers assigns first; whether each get() returns a fresh
   * or a shared presenter depends on the provider passed in.
   */
  private final Provider<BringConnectDeliveryAddressPresenter> deliveryAddressPresenterProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<BringConnectManager> connectManagerProvider;
  private final Provider<BringConnectNavigator> connectNavigatorProvider;
  
  /**
   * Stores the providers without calling them, so nothing is created until injectMembers runs.
   */
  public BringConnectDeliveryAddressFragment_MembersInjector(Provider<BringConnectDeliveryAddressPresenter> deliveryAddressPresenterProvider, Provider<BringConnectTracking> connectTrackingProvider, Provider<BringConnectManager> connectManagerProvider, Provider<BringConnectNavigator> connectNavigatorProvider)
  {
    this.deliveryAddressPresenterProvider = deliveryAddressPresenterProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.connectNavigatorProvider = connectNavigatorProvider;
  }
  
  /**
   * Setters run in declaration order: presenter, tracking, manager, navigator; if a provider
   * throws, the fields after it keep whatever they held before.
   */
  @Override
  public void injectMembers(BringConnectDeliveryAddressFragment instance)
  {
    injectDeliveryAddressPresenter(instance, deliveryAddressPresenterProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectConnectNavigator(instance, connectNavigatorProvider.get());
  }
  
  public static void injectDeliveryAddressPresenter(BringConnectDeliveryAddressFragment instance, BringConnectDeliveryAddressPresenter deliveryAddressPresenter)
  {
    instance.deliveryAddressPresenter = deliveryAddressPresenter;
  }
  
  public static void injectConnectTracking(BringConnectDeliveryAddressFragment instance, BringConnectTracking connectTracking)
  {
    instance.connectTracking = connectTracking;
  }
  
  public static void injectConnectManager(BringConnectDeliveryAddressFragment instance, BringConnectManager connectManager)
  {
    instance.connectManager = connectManager;
  }
  
  public static void injectConnectNavigator(BringConnectDeliveryAddressFragment instance, BringConnectNavigator connectNavigator)
  {
    instance.connectNavigator = connectNavigator;
  }
}
