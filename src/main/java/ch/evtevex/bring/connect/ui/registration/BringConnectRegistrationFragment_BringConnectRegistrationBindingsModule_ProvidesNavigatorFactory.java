/*
 * Builds the BringConnectNavigator for the registration screen from the registration fragment and
 * a connect partner, both taken from providers. It delegates to the bindings module's
 * providesNavigator. A null from the module ends in a NullPointerException rather than a null
 * navigator.
 */
package ch.evtevex.bring.connect.ui.registration;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectRegistrationFragment_BringConnectRegistrationBindingsModule_ProvidesNavigatorFactory implements Factory<BringConnectNavigator> {
  /**
   * The fragment itself is an input, so this factory can only be resolved from a graph that
   * already has the fragment instance bound.
   */
  private final Provider<BringConnectRegistrationFragment> fragmentProvider;

  private final Provider<BringConnectPartner> partnerProvider;

  public BringConnectRegistrationFragment_BringConnectRegistrationBindingsModule_ProvidesNavigatorFactory(
      Provider<BringConnectRegistrationFragment> fragmentProvider,
      Provider<BringConnectPartner> partnerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.partnerProvider = partnerProvider;
  }

  @Override
  public BringConnectNavigator get() {
    // The fragment and the partner are fetched on every call, so each get() can build a navigator
    // around the current fragment and partner.
    return providesNavigator(fragmentProvider.get(), partnerProvider.get());
  }

  public static BringConnectNavigator providesNavigator(
      BringConnectRegistrationFragment fragment, BringConnectPartner partner) {
    return Preconditions.checkNotNull(
        BringConnectRegistrationFragment.BringConnectRegistrationBindingsModule.providesNavigator(
            fragment, partner),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
