/*
 * Supplies Dagger with a new BringLocalPromotedSectionStore wired from five dependencies: a
 * promoted-section service, a recommendation DAO, the local catalog store, a section restriction
 * manager and cached JSON storage. The constructor keeps the five sources, and each get() pulls
 * one value from each source in constructor order.
 */
package ch.evtevex.bring.ad.promotedsections.rest.service;

import ch.evtevex.bring.ad.promotedsections.persistence.BringRecommendationDao;
import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore;
import ch.evtevex.bring.core.sections.BringSectionRestrictionManager;
import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesLanguageManagerFactory;
import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesTrackingSettingsFactory;
import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalPromotedSectionStore_Factory implements Factory {
  public final Provider<BringPromotedSectionService> promotedSectionServiceProvider;

  public final Provider<BringRecommendationDao> recommendationDaoProvider;

  public final Provider<BringLocalCatalogStore> localCatalogStoreProvider;

  public final Provider<BringSectionRestrictionManager> sectionRestrictionManagerProvider;

  public final CachedJsonStorage_Factory cachedJsonStorageProvider;

  /**
   * Each argument is kept as-is in the field of the same position. Callers must pass the sources
   * in this order, because get() feeds them to the store constructor by position.
   */
  public BringLocalPromotedSectionStore_Factory(
      BringLibModule_ProvidesTrackingSettingsFactory promotedSectionServiceProvider,
      BringLibModule_ProvidesLanguageManagerFactory recommendationDaoProvider,
      Provider localCatalogStoreProvider,
      Provider sectionRestrictionManagerProvider,
      CachedJsonStorage_Factory cachedJsonStorageProvider) {
    this.promotedSectionServiceProvider = promotedSectionServiceProvider;
    this.recommendationDaoProvider = recommendationDaoProvider;
    this.localCatalogStoreProvider = localCatalogStoreProvider;
    this.sectionRestrictionManagerProvider = sectionRestrictionManagerProvider;
    this.cachedJsonStorageProvider = cachedJsonStorageProvider;
  }

  @Override
  public final Object get() {
    // The value from the cached JSON storage factory is cast to CachedJsonStorage to fit the
    // constructor parameter. A fresh store is built on every call, and each provider is queried
    // once per call.
    return new BringLocalPromotedSectionStore(promotedSectionServiceProvider.get(), recommendationDaoProvider.get(), localCatalogStoreProvider.get(), sectionRestrictionManagerProvider.get(), (CachedJsonStorage) cachedJsonStorageProvider.get());
  }
}
