package ch.evtevex.bring.ad.recommendations.rest.service;

import ch.evtevex.bring.ad.recommendations.persistence.BringRecommendationDao;
import ch.evtevex.bring.core.catalog.BringLocalCatalogStore;
import ch.evtevex.bring.core.sections.BringSectionRestrictionManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringLocalPromotedSectionStore_Factory implements Factory<BringLocalPromotedSectionStore> {
  public final Provider<BringPromotedSectionService> promotedSectionServiceProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringRecommendationDao> recommendationDaoProvider;

  public final Provider<BringLocalCatalogStore> localCatalogStoreProvider;

  public final Provider<BringSectionRestrictionManager> sectionRestrictionManagerProvider;

  public BringLocalPromotedSectionStore_Factory(
      Provider<BringPromotedSectionService> promotedSectionServiceProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringRecommendationDao> recommendationDaoProvider,
      Provider<BringLocalCatalogStore> localCatalogStoreProvider,
      Provider<BringSectionRestrictionManager> sectionRestrictionManagerProvider) {
    this.promotedSectionServiceProvider = promotedSectionServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.recommendationDaoProvider = recommendationDaoProvider;
    this.localCatalogStoreProvider = localCatalogStoreProvider;
    this.sectionRestrictionManagerProvider = sectionRestrictionManagerProvider;
  }

  @Override
  public BringLocalPromotedSectionStore get() {
    return new BringLocalPromotedSectionStore(promotedSectionServiceProvider.get(), userSettingsProvider.get(), recommendationDaoProvider.get(), localCatalogStoreProvider.get(), sectionRestrictionManagerProvider.get());
  }
}
