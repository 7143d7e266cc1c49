/*
 * Supplies a delivery slot fragment with a delivery options presenter, a navigator, tracking and
 * the connect manager. The constructor stores four providers. injectMembers asks each provider
 * once, in that order, and assigns the result to the matching fragment field through a static
 * setter that does nothing but the assignment, so a null from a provider ends up in the field.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringConnectDeliverySlotFragment_MembersInjector
  implements MembersInjector<BringConnectDeliverySlotFragment>
{
  /**
   * Gives the delivery options presenter; it is the first field set, before the navigator,
   * tracking and manager.
   */
  private final Provider<BringConnectDeliveryOptionsPresenter> deliveryOptionsPresenterProvider;
  private final Provider<BringConnectNavigator> connectNavigatorProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<BringConnectManager> connectManagerProvider;
  
  public BringConnectDeliverySlotFragment_MembersInjector(Provider<BringConnectDeliveryOptionsPresenter> deliveryOptionsPresenterProvider, Provider<BringConnectNavigator> connectNavigatorProvider, Provider<BringConnectTracking> connectTrackingProvider, Provider<BringConnectManager> connectManagerProvider)
  {
    this.deliveryOptionsPresenterProvider = deliveryOptionsPresenterProvider;
    this.connectNavigatorProvider = connectNavigatorProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectManagerProvider = connectManagerProvider;
  }
  
  /**
   * Calling injectMembers again on the same fragment fetches fresh values from all four providers
   * and overwrites the earlier ones; a provider that throws leaves its field and the later ones as
   * they were.
   */
  @Override
  public void injectMembers(BringConnectDeliverySlotFragment instance)
  {
    injectDeliveryOptionsPresenter(instance, deliveryOptionsPresenterProvider.get());
    injectConnectNavigator(instance, connectNavigatorProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
  }
  
  public static void injectDeliveryOptionsPresenter(BringConnectDeliverySlotFragment instance, BringConnectDeliveryOptionsPresenter deliveryOptionsPresenter)
  {
    instance.deliveryOptionsPresenter = deliveryOptionsPresenter;
  }
  
  public static void injectConnectNavigator(BringConnectDeliverySlotFragment instance, BringConnectNavigator connectNavigator)
  {
    instance.connectNavigator = connectNavigator;
  }
  
  public static void injectConnectTracking(BringConnectDeliverySlotFragment instance, BringConnectTracking connectTracking)
  {
    instance.connectTracking = connectTracking;
  }
  
  /**
   * Writes only the connectManager field; it is the last field that injectMembers sets.
   */
  public static void injectConnectManager(BringConnectDeliverySlotFragment instance, BringConnectManager connectManager)
  {
    instance.connectManager = connectManager;
  }
}
