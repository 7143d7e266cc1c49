/*
 * Builds a BringHomeOffersInteractor for Dagger injection from five stored providers. The
 * constructor only saves them, and each get() resolves all five in parameter order to construct a
 * new interactor.
 */
package ch.evtevex.bring.homeview.home.interactor;

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager;
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager_Factory;
import ch.evtevex.bring.homeview.BringHomeViewNavigator;
import ch.evtevex.bring.premium.BringPremiumManager;
import ch.evtevex.common.offers.manager.OffersManager;
import ch.evtevex.common.offersfront.manager.OffersFrontManager;
import ch.evtevex.common.offersfront.manager.OffersFrontManager_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringHomeOffersInteractor_Factory implements Factory {
  public final Provider<OffersManager> offersManagerProvider;

  /**
   * Kept as the concrete OffersFrontManager_Factory. get() therefore casts its result to
   * OffersFrontManager, and a value of another type would throw a ClassCastException.
   */
  public final OffersFrontManager_Factory offersfrontManagerProvider;

  public final Provider<BringHomeViewNavigator> bringViewNavigatorProvider;

  /**
   * Filled from BringOffersTrackingManager_Factory but stored behind the Provider interface, so
   * get() needs no cast for it.
   */
  public final Provider<BringOffersTrackingManager> offersTrackingManagerProvider;

  public final Provider<BringPremiumManager> premiumManagerProvider;

  public BringHomeOffersInteractor_Factory(Provider<OffersManager> offersManagerProvider,
      OffersFrontManager_Factory offersfrontManagerProvider,
      Provider<BringHomeViewNavigator> bringViewNavigatorProvider,
      BringOffersTrackingManager_Factory offersTrackingManagerProvider,
      Provider<BringPremiumManager> premiumManagerProvider) {
    this.offersManagerProvider = offersManagerProvider;
    this.offersfrontManagerProvider = offersfrontManagerProvider;
    this.bringViewNavigatorProvider = bringViewNavigatorProvider;
    this.offersTrackingManagerProvider = offersTrackingManagerProvider;
    this.premiumManagerProvider = premiumManagerProvider;
  }

  @Override
  public final Object get() {
    // Every call resolves the five providers again, left to right, and returns a new interactor.
    // The argument order must stay aligned with BringHomeOffersInteractor's constructor.
    return new BringHomeOffersInteractor(offersManagerProvider.get(), (OffersFrontManager) offersfrontManagerProvider.get(), bringViewNavigatorProvider.get(), offersTrackingManagerProvider.get(), premiumManagerProvider.get());
  }
}
