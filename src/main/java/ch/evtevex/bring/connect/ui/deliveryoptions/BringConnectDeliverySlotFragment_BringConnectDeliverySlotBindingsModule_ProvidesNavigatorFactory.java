/*
 * Produces a navigator for a delivery slot fragment and its partner through the delivery slot
 * bindings module. get() pulls the fragment and partner from the two stored providers and goes
 * through the static providesNavigator. That method calls the module and throws a
 * NullPointerException with the shown message when the module returns null.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectDeliverySlotFragment_BringConnectDeliverySlotBindingsModule_ProvidesNavigatorFactory
  implements Factory<BringConnectNavigator>
{
  private final Provider<BringConnectDeliverySlotFragment> fragmentProvider;
  private final Provider<BringConnectPartner> connectPartnerProvider;
  
  public BringConnectDeliverySlotFragment_BringConnectDeliverySlotBindingsModule_ProvidesNavigatorFactory(Provider<BringConnectDeliverySlotFragment> fragmentProvider, Provider<BringConnectPartner> connectPartnerProvider)
  {
    this.fragmentProvider = fragmentProvider;
    this.connectPartnerProvider = connectPartnerProvider;
  }
  
  /**
   * Calls both providers every time, so each get() can produce a different navigator when the
   * fragment or partner provider returns different values.
   */
  public BringConnectNavigator get()
  {
    return providesNavigator(this.fragmentProvider.get(), this.connectPartnerProvider.get());
  }
  
  public static BringConnectDeliverySlotFragment_BringConnectDeliverySlotBindingsModule_ProvidesNavigatorFactory create(Provider<BringConnectDeliverySlotFragment> fragmentProvider, Provider<BringConnectPartner> connectPartnerProvider)
  {
    return new BringConnectDeliverySlotFragment_BringConnectDeliverySlotBindingsModule_ProvidesNavigatorFactory(fragmentProvider, connectPartnerProvider);
  }
  
  /**
   * Being static, it can build a navigator from a fragment and partner already in hand, with no
   * factory instance.
   */
  public static BringConnectNavigator providesNavigator(BringConnectDeliverySlotFragment fragment, BringConnectPartner partner)
  {
    return Preconditions.checkNotNull(BringConnectDeliverySlotFragment.BringConnectDeliverySlotBindingsModule.providesNavigator(fragment, partner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
