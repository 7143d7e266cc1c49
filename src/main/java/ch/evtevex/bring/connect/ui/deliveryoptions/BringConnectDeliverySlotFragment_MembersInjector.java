package ch.evtevex.bring.connect.ui.deliveryoptions;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.MembersInjector;

/**
 * The presenter and the navigator are injected independently. Nothing here makes the fragment's
 * navigator the same instance the presenter's interactor received.
 */
public final class BringConnectDeliverySlotFragment_MembersInjector
  implements MembersInjector<BringConnectDeliverySlotFragment>
{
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
  
  public static void injectConnectManager(BringConnectDeliverySlotFragment instance, BringConnectManager connectManager)
  {
    instance.connectManager = connectManager;
  }
}
