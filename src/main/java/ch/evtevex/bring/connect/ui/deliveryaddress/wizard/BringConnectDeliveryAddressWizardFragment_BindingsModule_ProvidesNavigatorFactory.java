/*
 * Calls the wizard fragment's BindingsModule to get a navigator for the given fragment and
 * partner, returning it as is and throwing a NullPointerException with the shown message if the
 * module returns null.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress.wizard;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringConnectDeliveryAddressWizardFragment_BindingsModule_ProvidesNavigatorFactory
  implements Factory<BringConnectNavigator>
{
  public static BringConnectNavigator providesNavigator(BringConnectDeliveryAddressWizardFragment fragment, BringConnectPartner partner)
  {
    return (BringConnectNavigator)Preconditions.checkNotNull(BringConnectDeliveryAddressWizardFragment.BindingsModule.providesNavigator(fragment, partner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
