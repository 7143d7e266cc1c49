/*
 * Builds the BringOffersNavigator used by the brochure gallery from the token holder and a
 * BringBrochureGalleryActivity. It asks both providers and hands them to the gallery module's
 * providesOffersNavigator, and a null result throws NullPointerException. It mirrors the
 * offers-screen navigator factory but binds the navigator to an activity instead of a fragment, so
 * the same navigator type serves both screens.
 */
package ch.evtevex.bring.offers.ui.viewer;

import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder;
import ch.evtevex.bring.offers.ui.overview.BringOffersNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringBrochureGalleryActivity_BringBrochureGalleryModule_ProvidesOffersNavigatorFactory implements Factory<BringOffersNavigator> {
  private final Provider<BonialAuthTokenHolder> bonialAuthTokenHolderProvider;

  private final Provider<BringBrochureGalleryActivity> activityProvider;

  public BringBrochureGalleryActivity_BringBrochureGalleryModule_ProvidesOffersNavigatorFactory(
      Provider<BonialAuthTokenHolder> bonialAuthTokenHolderProvider,
      Provider<BringBrochureGalleryActivity> activityProvider) {
    this.bonialAuthTokenHolderProvider = bonialAuthTokenHolderProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public BringOffersNavigator get() {
    // Each get asks both providers again, so the navigator is tied to whatever activity the
    // provider returns at call time.
    return providesOffersNavigator(bonialAuthTokenHolderProvider.get(), activityProvider.get());
  }

  public static BringBrochureGalleryActivity_BringBrochureGalleryModule_ProvidesOffersNavigatorFactory create(
      Provider<BonialAuthTokenHolder> bonialAuthTokenHolderProvider,
      Provider<BringBrochureGalleryActivity> activityProvider) {
    return new BringBrochureGalleryActivity_BringBrochureGalleryModule_ProvidesOffersNavigatorFactory(bonialAuthTokenHolderProvider, activityProvider);
  }

  public static BringOffersNavigator providesOffersNavigator(BonialAuthTokenHolder bonialAuthTokenHolder,
      BringBrochureGalleryActivity activity) {
    BringOffersNavigator navigator = BringBrochureGalleryActivity.BringBrochureGalleryModule.providesOffersNavigator(bonialAuthTokenHolder,
        activity);
    // Stops a null from the module method here, with this message, before it can be injected.
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
