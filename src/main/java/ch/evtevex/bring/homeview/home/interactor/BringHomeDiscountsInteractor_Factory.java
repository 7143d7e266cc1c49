/*
 * Builds BringHomeDiscountsInteractor objects for Dagger. The constructor stores five providers,
 * and each get call asks every one of them for a value and passes the values, in order, to a new
 * interactor. No instance is kept, so each call returns a fresh interactor.
 */
package ch.evtevex.bring.homeview.home.interactor;

import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.discounts.BringDiscountsManager;
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager;
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager_Factory;
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesRetailerOnMainFeatureToggleFactory;
import ch.evtevex.bring.featuretoggles.model.BringRetailerOnMainToggle;
import ch.evtevex.bring.homeview.BringHomeViewNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringHomeDiscountsInteractor_Factory implements Factory {
  public final Provider<BringDiscountsManager> discountsManagerProvider;

  public final Provider<BringDiscountsTrackingManager> discountsTrackingManagerProvider;

  public final Provider<BringListContentManager> listContentManagerProvider;

  public final Provider<BringHomeViewNavigator> homeViewNavigatorProvider;

  public final Provider<BringRetailerOnMainToggle> retailerOnMainToggleProvider;

  /**
   * The tracking manager and the retailer toggle arrive as concrete factory classes. Assigning
   * them to Provider fields only compiles because those classes are Providers of the matching
   * types.
   */
  public BringHomeDiscountsInteractor_Factory(
      Provider<BringDiscountsManager> discountsManagerProvider,
      BringDiscountsTrackingManager_Factory discountsTrackingManagerProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringHomeViewNavigator> homeViewNavigatorProvider,
      BringFeatureToggleModule_ProvidesRetailerOnMainFeatureToggleFactory retailerOnMainToggleProvider) {
    this.discountsManagerProvider = discountsManagerProvider;
    this.discountsTrackingManagerProvider = discountsTrackingManagerProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.homeViewNavigatorProvider = homeViewNavigatorProvider;
    this.retailerOnMainToggleProvider = retailerOnMainToggleProvider;
  }

  @Override
  public final Object get() {
    // Arguments are evaluated left to right, so an exception from one provider stops construction
    // before the later providers are asked.
    return new BringHomeDiscountsInteractor(
        discountsManagerProvider.get(),
        discountsTrackingManagerProvider.get(),
        listContentManagerProvider.get(),
        homeViewNavigatorProvider.get(),
        retailerOnMainToggleProvider.get());
  }
}
