/*
 * Supplies a BringConnectNavigator for the order detail screen. It pulls the fragment and the
 * partner from two providers and hands them to the screen's bindings module, and it refuses a null
 * result.
 */
package ch.evtevex.bring.connect.ui.orderdetail;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectOrderDetailFragment_BringConnectOrderDetailBindingsModule_ProvidesNavigatorFactory
    implements Factory<BringConnectNavigator> {
  private final Provider<BringConnectOrderDetailFragment> fragmentProvider;
  private final Provider<BringConnectPartner> bringConnectPartnerProvider;

  public BringConnectOrderDetailFragment_BringConnectOrderDetailBindingsModule_ProvidesNavigatorFactory(
      Provider<BringConnectOrderDetailFragment> fragmentProvider,
      Provider<BringConnectPartner> bringConnectPartnerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.bringConnectPartnerProvider = bringConnectPartnerProvider;
  }

  /**
   * Callable without an instance. It passes both arguments straight to the module method and
   * throws NullPointerException with the message below if that method returns null, so a consumer
   * never receives a null navigator.
   */
  public static BringConnectNavigator providesNavigator(
      BringConnectOrderDetailFragment fragment, BringConnectPartner bringConnectPartner) {
    return Preconditions.checkNotNull(
        BringConnectOrderDetailFragment.BringConnectOrderDetailBindingsModule.providesNavigator(
            fragment, bringConnectPartner),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BringConnectNavigator get() {
    // Both providers are asked again on every call, fragment first and then partner; no result is
    // kept here.
    return providesNavigator(fragmentProvider.get(), bringConnectPartnerProvider.get());
  }
}
