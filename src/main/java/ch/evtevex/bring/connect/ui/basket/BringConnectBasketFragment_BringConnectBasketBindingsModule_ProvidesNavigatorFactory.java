/*
 * Dagger factory that supplies the BringConnectNavigator for the basket screen, using the basket
 * fragment and the partner. get resolves both providers and delegates to the module's
 * providesNavigator, whose result must not be null.
 */
package ch.evtevex.bring.connect.ui.basket;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BringConnectBasketFragment_BringConnectBasketBindingsModule_ProvidesNavigatorFactory implements Factory<BringConnectNavigator> {
  private final Provider<BringConnectBasketFragment> fragmentProvider;

  private final Provider<BringConnectPartner> partnerProvider;

  public BringConnectBasketFragment_BringConnectBasketBindingsModule_ProvidesNavigatorFactory(
      Provider<BringConnectBasketFragment> fragmentProvider,
      Provider<BringConnectPartner> partnerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.partnerProvider = partnerProvider;
  }

  @Override
  public BringConnectNavigator get() {
    // Each call takes the fragment and the partner anew from their providers.
    return providesNavigator(fragmentProvider.get(), partnerProvider.get());
  }

  public static BringConnectNavigator providesNavigator(BringConnectBasketFragment fragment,
      BringConnectPartner partner) {
    // The module builds the navigator from the fragment and the partner; this class adds only the
    // null check that follows.
    BringConnectNavigator navigator = BringConnectBasketFragment.BringConnectBasketBindingsModule.providesNavigator(fragment, partner);
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
