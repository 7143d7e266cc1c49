/*
 * Builds the BringOffersNavigator for the offers screen from the token holder and a
 * BringOffersFragment. It asks both providers and passes the pair to the module's
 * providesOffersNavigator, and a null result throws. The navigator therefore depends on a fragment
 * instance, so it can only be produced where the provider can supply one.
 */
package ch.evtevex.bring.offers.ui.overview;

import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringOffersFragment_BringOffersModule_ProvidesOffersNavigatorFactory implements Factory<BringOffersNavigator> {
  private final Provider<BonialAuthTokenHolder> bonialAuthTokenHolderProvider;

  private final Provider<BringOffersFragment> fragmentProvider;

  public BringOffersFragment_BringOffersModule_ProvidesOffersNavigatorFactory(
      Provider<BonialAuthTokenHolder> bonialAuthTokenHolderProvider,
      Provider<BringOffersFragment> fragmentProvider) {
    this.bonialAuthTokenHolderProvider = bonialAuthTokenHolderProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BringOffersNavigator get() {
    // Both providers are asked again on each get call, so the navigator is bound to whichever
    // fragment the provider returns at that moment.
    return providesOffersNavigator(bonialAuthTokenHolderProvider.get(), fragmentProvider.get());
  }

  public static BringOffersFragment_BringOffersModule_ProvidesOffersNavigatorFactory create(
      Provider<BonialAuthTokenHolder> bonialAuthTokenHolderProvider,
      Provider<BringOffersFragment> fragmentProvider) {
    return new BringOffersFragment_BringOffersModule_ProvidesOffersNavigatorFactory(bonialAuthTokenHolderProvider, fragmentProvider);
  }

  public static BringOffersNavigator providesOffersNavigator(BonialAuthTokenHolder bonialAuthTokenHolder,
      BringOffersFragment fragment) {
    BringOffersNavigator navigator = BringOffersFragment.BringOffersModule.providesOffersNavigator(bonialAuthTokenHolder,
        fragment);
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
