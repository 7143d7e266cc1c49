/*
 * Supplies the navigator for the invoice payment screen from the fragment and partner providers.
 * It delegates construction to the bindings module and throws NullPointerException with the fixed
 * message if the module returns null.
 */
package ch.evtevex.bring.connect.ui.paymentoptions;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectInvoicePaymentFragment_BringConnectInvoicePaymentBindingsModule_ProvidesNavigatorFactory
    implements Factory<BringConnectNavigator> {
  private final Provider<BringConnectInvoicePaymentFragment> fragmentProvider;
  private final Provider<BringConnectPartner> bringConnectPartnerProvider;

  public BringConnectInvoicePaymentFragment_BringConnectInvoicePaymentBindingsModule_ProvidesNavigatorFactory(
      Provider<BringConnectInvoicePaymentFragment> fragmentProvider,
      Provider<BringConnectPartner> bringConnectPartnerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.bringConnectPartnerProvider = bringConnectPartnerProvider;
  }

  /**
   * Static variant for callers holding both arguments; it adds nothing beyond the delegation and
   * the null check.
   */
  public static BringConnectNavigator providesNavigator(
      BringConnectInvoicePaymentFragment fragment, BringConnectPartner bringConnectPartner) {
    return Preconditions.checkNotNull(
        BringConnectInvoicePaymentFragment.BringConnectInvoicePaymentBindingsModule.providesNavigator(
            fragment, bringConnectPartner),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BringConnectNavigator get() {
    // The fragment is read before the partner, and both providers are consulted on each call.
    return providesNavigator(fragmentProvider.get(), bringConnectPartnerProvider.get());
  }
}
