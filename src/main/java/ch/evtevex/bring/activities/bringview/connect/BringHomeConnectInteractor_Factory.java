/*
 * Builds BringHomeConnectInteractor instances for Dagger's object graph. The factory holds one
 * javax.inject Provider per constructor dependency. get() asks each provider for its value in
 * constructor order and passes the results straight into the interactor's constructor. Whether a
 * dependency is shared or freshly built depends on the binding behind each Provider, not on this
 * class. The static create method is a plain alternative to calling the constructor.
 */
package ch.evtevex.bring.activities.bringview.connect;

import ch.evtevex.bring.activities.bringview.BringHomeViewNavigator;
import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.persistence.BringConnectSettings;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.rest.service.BringUserService;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.homeview.common.BringHomeViewManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so callers obtain an interactor through get() instead of wiring its
 * ten dependencies themselves.
 */
public final class BringHomeConnectInteractor_Factory implements Factory<BringHomeConnectInteractor> {
  /**
   * Supplies the FeatureToggle that becomes the interactor's first constructor argument; it is
   * only resolved when get() runs.
   */
  private final Provider<FeatureToggle> miniMarketProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringConnectManager> connectManagerProvider;

  private final Provider<BringHomeViewManager> homeViewManagerProvider;

  private final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  private final Provider<BringHomeViewNavigator> homeViewNavigatorProvider;

  private final Provider<BringUserService> userServiceProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringConnectSettings> connectSettingsProvider;

  /**
   * Only stores the providers without calling them, so nothing in the dependency graph is created
   * until get() is invoked.
   */
  public BringHomeConnectInteractor_Factory(Provider<FeatureToggle> miniMarketProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringHomeViewManager> homeViewManagerProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<BringHomeViewNavigator> homeViewNavigatorProvider,
      Provider<BringUserService> userServiceProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringConnectSettings> connectSettingsProvider) {
    this.miniMarketProvider = miniMarketProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.homeViewManagerProvider = homeViewManagerProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.homeViewNavigatorProvider = homeViewNavigatorProvider;
    this.userServiceProvider = userServiceProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.connectSettingsProvider = connectSettingsProvider;
  }

  @Override
  public BringHomeConnectInteractor get() {
    // Every call constructs a new interactor. The providers are queried in this exact order, which
    // must stay in line with the BringHomeConnectInteractor constructor's parameter list; changing
    // one side alone stops the code from compiling because the argument types no longer match.
    return new BringHomeConnectInteractor(
        miniMarketProvider.get(),
        userSettingsProvider.get(),
        connectManagerProvider.get(),
        homeViewManagerProvider.get(),
        firebaseAnalyticsTrackerProvider.get(),
        homeViewNavigatorProvider.get(),
        userServiceProvider.get(),
        connectTrackingProvider.get(),
        listContentManagerProvider.get(),
        connectSettingsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it adds no caching or validation, so each
   * call yields a separate factory.
   */
  public static BringHomeConnectInteractor_Factory create(
      Provider<FeatureToggle> miniMarketProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringHomeViewManager> homeViewManagerProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<BringHomeViewNavigator> homeViewNavigatorProvider,
      Provider<BringUserService> userServiceProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringConnectSettings> connectSettingsProvider) {
    return new BringHomeConnectInteractor_Factory(miniMarketProvider, userSettingsProvider, connectManagerProvider, homeViewManagerProvider, firebaseAnalyticsTrackerProvider, homeViewNavigatorProvider, userServiceProvider, connectTrackingProvider, listContentManagerProvider, connectSettingsProvider);
  }
}
