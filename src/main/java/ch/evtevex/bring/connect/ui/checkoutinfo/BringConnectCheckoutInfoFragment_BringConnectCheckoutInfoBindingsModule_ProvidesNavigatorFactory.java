/*
 * Wraps the checkout info bindings module's navigator method: the static providesNavigator passes
 * the fragment and partner straight through and returns the module's navigator, throwing a
 * NullPointerException with the message shown if the module returns null.
 */
package ch.evtevex.bring.connect.ui.checkoutinfo;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringConnectCheckoutInfoFragment_BringConnectCheckoutInfoBindingsModule_ProvidesNavigatorFactory
  implements Factory<BringConnectNavigator>
{
  public static BringConnectNavigator providesNavigator(BringConnectCheckoutInfoFragment fragment, BringConnectPartner partner)
  {
    return (BringConnectNavigator)Preconditions.checkNotNull(BringConnectCheckoutInfoFragment.BringConnectCheckoutInfoBindingsModule.providesNavigator(fragment, partner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
