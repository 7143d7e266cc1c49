/*
 * Builds BringListContentManager instances for Dagger. The constructor only stores ten providers,
 * and get() asks each one for a value and passes the results by position to the
 * BringListContentManager constructor. No dependency is resolved until get() runs, so the
 * providers can be wired up before their own dependencies exist. Nothing is cached here, and every
 * get() call constructs a new manager.
 */
package ch.evtevex.bring.core.listcontent;

import ch.evtevex.bring.core.catalog.BringCatalogManager;
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager;
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager_Factory;
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager;
import ch.evtevex.bring.core.listcontent.store.BringLocalShoppingListStore;
import ch.evtevex.bring.core.sections.BringSectionRestrictionManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.location.BringLocationProvider;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import io.reactivex.rxjava3.core.Observable;

import java.util.Set;

public final class BringListContentManager_Factory implements Factory<BringListContentManager> {
  public final Provider<BringCatalogManager> catalogManagerProvider;

  public final Provider<BringLocalShoppingListStore> localShoppingListStoreProvider;

  public final Provider<BringListItemDetailManager> listItemDetailManagerProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringListSyncManager> bringListSyncManagerProvider;

  public final Provider<BringLocationProvider> locationProvider;

  /**
   * Supplies a whole set of reducer streams rather than a single object. It is filled from a
   * Dagger SetFactory, so the manager receives every Observable contributed to that set.
   */
  public final Provider<Set<Observable<BringListContentChangeReducer>>> catalogChangesProcessorsProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringAppsFlyerTracker> bringAppsFlyerTrackerProvider;

  public final Provider<BringSectionRestrictionManager> sectionRestrictionManagerProvider;

  /**
   * Three parameters are declared as concrete factory types: the item detail factory, the
   * SetFactory and the Firebase tracker module factory. They are still stored in plain Provider
   * fields, which compiles only because those types implement the matching Provider interface.
   */
  public BringListContentManager_Factory(Provider<BringCatalogManager> catalogManagerProvider,
      Provider<BringLocalShoppingListStore> localShoppingListStoreProvider,
      BringListItemDetailManager_Factory listItemDetailManagerProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringListSyncManager> bringListSyncManagerProvider,
      Provider<BringLocationProvider> locationProvider,
      SetFactory<Observable<BringListContentChangeReducer>> catalogChangesProcessorsProvider,
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
      Provider<BringAppsFlyerTracker> bringAppsFlyerTrackerProvider,
      Provider<BringSectionRestrictionManager> sectionRestrictionManagerProvider) {
    this.catalogManagerProvider = catalogManagerProvider;
    this.localShoppingListStoreProvider = localShoppingListStoreProvider;
    this.listItemDetailManagerProvider = listItemDetailManagerProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringListSyncManagerProvider = bringListSyncManagerProvider;
    this.locationProvider = locationProvider;
    this.catalogChangesProcessorsProvider = catalogChangesProcessorsProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.bringAppsFlyerTrackerProvider = bringAppsFlyerTrackerProvider;
    this.sectionRestrictionManagerProvider = sectionRestrictionManagerProvider;
  }

  @Override
  public BringListContentManager get() {
    // Argument order must match the BringListContentManager constructor exactly. The providers are
    // called left to right at this moment, so a provider that throws stops construction before the
    // later providers are asked.
    return new BringListContentManager(
        catalogManagerProvider.get(),
        localShoppingListStoreProvider.get(),
        listItemDetailManagerProvider.get(),
        bringUserSettingsProvider.get(),
        bringListSyncManagerProvider.get(),
        locationProvider.get(),
        catalogChangesProcessorsProvider.get(),
        firebaseAnalyticsTrackerProvider.get(),
        bringAppsFlyerTrackerProvider.get(),
        sectionRestrictionManagerProvider.get());
  }
}
