/*
 * Builds a BringRetailerHomeInteractor for Dagger injection from five stored providers. The
 * constructor only keeps them. Each get() resolves them all in the interactor constructor's
 * parameter order and returns a new instance.
 */
package ch.evtevex.bring.homeview.home.interactor;

import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.discounts.BringDiscountsManager;
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesRetailerOnMainFeatureToggleFactory;
import ch.evtevex.bring.featuretoggles.model.BringRetailerOnMainToggle;
import ch.evtevex.bring.homeview.BringHomeViewNavigator;
import ch.evtevex.bring.location.BringLocationProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringRetailerHomeInteractor_Factory implements Factory {
  public final Provider<BringDiscountsManager> discountsManagerProvider;

  public final Provider<BringListContentManager> listContentManagerProvider;

  public final Provider<BringHomeViewNavigator> homeViewNavigatorProvider;

  /**
   * Filled from the feature toggle module's factory for the retailer on main toggle. The Provider
   * type lets get() read it without a cast.
   */
  public final Provider<BringRetailerOnMainToggle> retailerOnMainToggleProvider;

  /**
   * Holds the location provider's own Provider. It is resolved last in get(), after the toggle.
   */
  public final Provider<BringLocationProvider> locationProvider;

  public BringRetailerHomeInteractor_Factory(
      Provider<BringDiscountsManager> discountsManagerProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringHomeViewNavigator> homeViewNavigatorProvider,
      BringFeatureToggleModule_ProvidesRetailerOnMainFeatureToggleFactory retailerOnMainToggleProvider,
      Provider<BringLocationProvider> locationProvider) {
    this.discountsManagerProvider = discountsManagerProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.homeViewNavigatorProvider = homeViewNavigatorProvider;
    this.retailerOnMainToggleProvider = retailerOnMainToggleProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public final Object get() {
    // All five providers are asked again on every call, left to right. The positions must stay
    // aligned with BringRetailerHomeInteractor's constructor.
    return new BringRetailerHomeInteractor(discountsManagerProvider.get(), listContentManagerProvider.get(), homeViewNavigatorProvider.get(), retailerOnMainToggleProvider.get(), locationProvider.get());
  }
}
