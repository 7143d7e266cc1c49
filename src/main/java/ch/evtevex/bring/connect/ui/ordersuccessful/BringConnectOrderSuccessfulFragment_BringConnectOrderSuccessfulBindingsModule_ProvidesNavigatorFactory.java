/*
 * Supplies the navigator for the order successful screen. get() reads the fragment and the partner
 * from their providers and passes them to the screen's bindings module, turning a null result into
 * a NullPointerException.
 */
package ch.evtevex.bring.connect.ui.ordersuccessful;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectOrderSuccessfulFragment_BringConnectOrderSuccessfulBindingsModule_ProvidesNavigatorFactory
    implements Factory<BringConnectNavigator> {
  private final Provider<BringConnectOrderSuccessfulFragment> fragmentProvider;
  private final Provider<BringConnectPartner> bringConnectPartnerProvider;

  public BringConnectOrderSuccessfulFragment_BringConnectOrderSuccessfulBindingsModule_ProvidesNavigatorFactory(
      Provider<BringConnectOrderSuccessfulFragment> fragmentProvider,
      Provider<BringConnectPartner> bringConnectPartnerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.bringConnectPartnerProvider = bringConnectPartnerProvider;
  }

  /**
   * Static entry point for callers that already hold both objects. It adds only the null check
   * around the module call, with a message stating that the provides method is not nullable.
   */
  public static BringConnectNavigator providesNavigator(
      BringConnectOrderSuccessfulFragment fragment, BringConnectPartner bringConnectPartner) {
    return Preconditions.checkNotNull(
        BringConnectOrderSuccessfulFragment.BringConnectOrderSuccessfulBindingsModule.providesNavigator(
            fragment, bringConnectPartner),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BringConnectNavigator get() {
    // The fragment provider is read before the partner provider, and both are read again on each
    // call.
    return providesNavigator(fragmentProvider.get(), bringConnectPartnerProvider.get());
  }
}
