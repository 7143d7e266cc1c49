/*
 * Supplies the navigator for the payment options screen. get() reads the fragment and partner
 * providers and passes them to the bindings module, which builds the navigator; a null result
 * becomes a NullPointerException.
 */
package ch.evtevex.bring.connect.ui.paymentoptions;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectPaymentOptionsFragment_BringConnectPaymentOptionsBindingsModule_ProvidesNavigatorFactory
    implements Factory<BringConnectNavigator> {
  private final Provider<BringConnectPaymentOptionsFragment> fragmentProvider;
  private final Provider<BringConnectPartner> bringConnectPartnerProvider;

  public BringConnectPaymentOptionsFragment_BringConnectPaymentOptionsBindingsModule_ProvidesNavigatorFactory(
      Provider<BringConnectPaymentOptionsFragment> fragmentProvider,
      Provider<BringConnectPartner> bringConnectPartnerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.bringConnectPartnerProvider = bringConnectPartnerProvider;
  }

  /**
   * Static form for callers that already hold both values; it only wraps the module call in a null
   * check.
   */
  public static BringConnectNavigator providesNavigator(
      BringConnectPaymentOptionsFragment fragment, BringConnectPartner bringConnectPartner) {
    return Preconditions.checkNotNull(
        BringConnectPaymentOptionsFragment.BringConnectPaymentOptionsBindingsModule.providesNavigator(
            fragment, bringConnectPartner),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BringConnectNavigator get() {
    // The fragment is read before the partner, and both providers are read again each time.
    return providesNavigator(fragmentProvider.get(), bringConnectPartnerProvider.get());
  }
}
