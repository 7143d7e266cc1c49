/*
 * Delegates to the delivery address bindings module to build a navigator from a delivery address
 * fragment and its partner; the static providesNavigator returns that result unchanged, or throws
 * a NullPointerException with the shown message when the module yields null.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringConnectDeliveryAddressFragment_BringConnectDeliveryAddressBindingsModule_ProvidesNavigatorFactory
  implements Factory<BringConnectNavigator>
{
  public static BringConnectNavigator providesNavigator(BringConnectDeliveryAddressFragment fragment, BringConnectPartner partner)
  {
    return (BringConnectNavigator)Preconditions.checkNotNull(BringConnectDeliveryAddressFragment.BringConnectDeliveryAddressBindingsModule.providesNavigator(fragment, partner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
