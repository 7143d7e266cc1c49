/*
 * Supplies a BringConnectNavigator for the direct debit payment screen. The bindings module builds
 * it from the fragment and the partner obtained from the two providers. A null from the module
 * becomes a NullPointerException, so consumers never get null.
 */
package ch.evtevex.bring.connect.ui.paymentoptions;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectDirectDebitPaymentFragment_BringConnectDirectDebitPaymentBindingsModule_ProvidesNavigatorFactory
    implements Factory<BringConnectNavigator> {
  private final Provider<BringConnectDirectDebitPaymentFragment> fragmentProvider;
  private final Provider<BringConnectPartner> bringConnectPartnerProvider;

  public BringConnectDirectDebitPaymentFragment_BringConnectDirectDebitPaymentBindingsModule_ProvidesNavigatorFactory(
      Provider<BringConnectDirectDebitPaymentFragment> fragmentProvider,
      Provider<BringConnectPartner> bringConnectPartnerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.bringConnectPartnerProvider = bringConnectPartnerProvider;
  }

  /**
   * Static form for callers that already hold the fragment and the partner; it performs only the
   * module call and the null check.
   */
  public static BringConnectNavigator providesNavigator(
      BringConnectDirectDebitPaymentFragment fragment, BringConnectPartner bringConnectPartner) {
    return Preconditions.checkNotNull(
        BringConnectDirectDebitPaymentFragment.BringConnectDirectDebitPaymentBindingsModule.providesNavigator(
            fragment, bringConnectPartner),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BringConnectNavigator get() {
    // Asks the fragment provider first and the partner provider second, on every call.
    return providesNavigator(fragmentProvider.get(), bringConnectPartnerProvider.get());
  }
}
