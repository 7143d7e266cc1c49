/*
 * Builds a BringHomeListInteractor for Dagger injection from fourteen dependency providers. The
 * constructor only stores each provider in a final field and resolves nothing. Each call to get()
 * then asks every provider for its value, in the order of the interactor constructor's parameters,
 * and hands the results to a new BringHomeListInteractor. The fields are the only state: they are
 * set once and afterwards only read by get(), so one factory can serve any number of get() calls.
 */
package ch.evtevex.bring.homeview.home.interactor;

import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager;
import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager_Factory;
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager;
import ch.evtevex.bring.ad.sectionlead.tracking.BringSectionLeadTrackingManager;
import ch.evtevex.bring.ad.sectionlead.tracking.BringSectionLeadTrackingManager_Factory;
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager;
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager_Factory;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.discounts.BringDiscountsManager;
import ch.evtevex.bring.homeview.BringHomeViewNavigator;
import ch.evtevex.bring.homeview.common.BringItemClickHandler;
import ch.evtevex.bring.homeview.common.BringItemClickHandler_Factory;
import ch.evtevex.bring.homeview.helpers.BringSectionManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.search.common.BringSearchStash;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringHomeListInteractor_Factory implements Factory {
  /**
   * Resolved first in get(). BringListContentManager is also passed to the menu, retailer and
   * wallet interactor factories in this package, so any change to how it is provided reaches all
   * four.
   */
  public final Provider<BringListContentManager> listContentManagerProvider;

  public final Provider<BringListItemDetailManager> listItemDetailManagerProvider;

  public final Provider<BringSponsoredProductManager> sponsoredProductManagerProvider;

  public final Provider<BringSectionManager> sectionManagerProvider;

  public final Provider<BringSectionLeadManager> sectionLeadManagerProvider;

  public final Provider<BringSectionLeadTrackingManager> sectionLeadTrackingManagerProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringHomeViewNavigator> navigatorProvider;

  /**
   * Typed as the concrete BringItemClickHandler_Factory rather than as a Provider, so get() has to
   * cast its result to BringItemClickHandler. A value of any other type would fail that cast with
   * a ClassCastException.
   */
  public final BringItemClickHandler_Factory itemClickHandlerProvider;

  public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

  public final Provider<BringDiscountsManager> discountsManagerProvider;

  public final Provider<BringPromotedSectionManager> promotedSectionManagerProvider;

  public final Provider<BringSearchStash> searchStashProvider;

  /**
   * Four parameters arrive as concrete factory classes: list item details, section lead tracking,
   * the tracking module's analytics tracker and promoted sections. Three of them are kept in
   * Provider-typed fields, and the item click handler keeps its concrete type. Nothing is checked
   * for null here, so a null argument only shows up as a NullPointerException when get() runs.
   */
  public BringHomeListInteractor_Factory(
      Provider<BringListContentManager> listContentManagerProvider,
      BringListItemDetailManager_Factory listItemDetailManagerProvider,
      Provider<BringSponsoredProductManager> sponsoredProductManagerProvider,
      Provider<BringSectionManager> sectionManagerProvider,
      Provider<BringSectionLeadManager> sectionLeadManagerProvider,
      BringSectionLeadTrackingManager_Factory sectionLeadTrackingManagerProvider,
      Provider<BringUserSettings> userSettingsProvider,
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
      Provider<BringHomeViewNavigator> navigatorProvider,
      BringItemClickHandler_Factory itemClickHandlerProvider,
      Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider,
      Provider<BringDiscountsManager> discountsManagerProvider,
      BringPromotedSectionManager_Factory promotedSectionManagerProvider,
      Provider<BringSearchStash> searchStashProvider) {
    this.listContentManagerProvider = listContentManagerProvider;
    this.listItemDetailManagerProvider = listItemDetailManagerProvider;
    this.sponsoredProductManagerProvider = sponsoredProductManagerProvider;
    this.sectionManagerProvider = sectionManagerProvider;
    this.sectionLeadManagerProvider = sectionLeadManagerProvider;
    this.sectionLeadTrackingManagerProvider = sectionLeadTrackingManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.itemClickHandlerProvider = itemClickHandlerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.discountsManagerProvider = discountsManagerProvider;
    this.promotedSectionManagerProvider = promotedSectionManagerProvider;
    this.searchStashProvider = searchStashProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates these arguments left to right, so listContentManagerProvider is asked first
    // and searchStashProvider last. Every call resolves all fourteen providers again. Whether two
    // interactors share a dependency is decided by those providers, not by this factory. Argument
    // positions must stay aligned with BringHomeListInteractor's constructor.
    return new BringHomeListInteractor(listContentManagerProvider.get(), listItemDetailManagerProvider.get(), sponsoredProductManagerProvider.get(), sectionManagerProvider.get(), sectionLeadManagerProvider.get(), sectionLeadTrackingManagerProvider.get(), userSettingsProvider.get(), firebaseAnalyticsTrackerProvider.get(), navigatorProvider.get(), (BringItemClickHandler) itemClickHandlerProvider.get(), userBehaviourTrackerProvider.get(), discountsManagerProvider.get(), promotedSectionManagerProvider.get(), searchStashProvider.get());
  }
}
