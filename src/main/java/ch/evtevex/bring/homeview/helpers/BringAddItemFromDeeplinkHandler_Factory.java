/*
 * Supplies BringAddItemFromDeeplinkHandler instances to the dependency graph from eight providers.
 * The constructor only stores the providers, and nothing is resolved until get is called. Each
 * call to get asks every provider for its value in constructor order and builds a new handler from
 * them, so the factory itself keeps no instance between calls.
 */
package ch.evtevex.bring.homeview.helpers;

import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.lists.BringListSwitcher;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.listthemes.common.BringListThemeManager;
import ch.evtevex.bring.listthemes.common.BringListThemeManager_Factory;
import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringAddItemFromDeeplinkHandler_Factory implements Factory {
  /**
   * Each provider field is read only inside get, once per call.
   */
  public final Provider<BringSponsoredProductTrackingManager> sponsoredProductTrackingManagerProvider;

  public final Provider<BringListContentManager> listContentManagerProvider;

  public final Provider<BringLocalUserStore> localUserStoreProvider;

  public final Provider<BringItemPredictionManager> itemPredictionManagerProvider;

  public final Provider<BringListsManager> listsManagerProvider;

  public final Provider<BringListSwitcher> listSwitcherProvider;

  public final Provider<BringListThemeManager> themeManagerProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  /**
   * Two parameters take concrete factory types rather than Provider; they are stored in Provider
   * fields, so those factory classes serve as providers of the theme manager and the analytics
   * tracker.
   */
  public BringAddItemFromDeeplinkHandler_Factory(
      Provider<BringSponsoredProductTrackingManager> sponsoredProductTrackingManagerProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringLocalUserStore> localUserStoreProvider,
      Provider<BringItemPredictionManager> itemPredictionManagerProvider,
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringListSwitcher> listSwitcherProvider,
      BringListThemeManager_Factory themeManagerProvider,
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider) {
    this.sponsoredProductTrackingManagerProvider = sponsoredProductTrackingManagerProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.localUserStoreProvider = localUserStoreProvider;
    this.itemPredictionManagerProvider = itemPredictionManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.listSwitcherProvider = listSwitcherProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public final Object get() {
    // Arguments are evaluated left to right, so providers are queried in this order, and a
    // provider that throws stops the handler from being built; whether a dependency is shared or
    // new depends on its provider.
    return new BringAddItemFromDeeplinkHandler(sponsoredProductTrackingManagerProvider.get(), listContentManagerProvider.get(), localUserStoreProvider.get(), itemPredictionManagerProvider.get(), listsManagerProvider.get(), listSwitcherProvider.get(), themeManagerProvider.get(), firebaseAnalyticsTrackerProvider.get());
  }
}
