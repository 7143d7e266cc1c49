/*
 * Supplies the injection graph with a list of BringCatalogDataSource objects by handing the
 * sponsored-product, recommendation and catalog-extension managers to
 * BringApplicationModule.providesBringCatalogDataSources. The instance method get resolves all
 * three providers and delegates to the static method, which can also be called directly with ready
 * objects. If the module returns null, the static method throws a NullPointerException with the
 * message shown, so consumers always receive a non-null list.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.ad.recommendations.BringRecommendationManager;
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.core.catalogextension.BringCatalogExtensionManager;
import ch.evtevex.bring.core.listcontent.BringCatalogDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class BringApplicationModule_ProvidesBringCatalogDataSourcesFactory implements Factory<List<BringCatalogDataSource>> {
  private final Provider<BringSponsoredProductManager> adManagerProvider;

  private final Provider<BringRecommendationManager> recommendationManagerProvider;

  private final Provider<BringCatalogExtensionManager> catalogExtensionManagerProvider;

  public BringApplicationModule_ProvidesBringCatalogDataSourcesFactory(
      Provider<BringSponsoredProductManager> adManagerProvider,
      Provider<BringRecommendationManager> recommendationManagerProvider,
      Provider<BringCatalogExtensionManager> catalogExtensionManagerProvider) {
    this.adManagerProvider = adManagerProvider;
    this.recommendationManagerProvider = recommendationManagerProvider;
    this.catalogExtensionManagerProvider = catalogExtensionManagerProvider;
  }

  @Override
  public List<BringCatalogDataSource> get() {
    // The providers are resolved in argument order: sponsored product, then recommendation, then
    // catalog extension. Every call asks the module method again, and no result is cached here.
    return providesBringCatalogDataSources(adManagerProvider.get(), recommendationManagerProvider.get(), catalogExtensionManagerProvider.get());
  }

  public static BringApplicationModule_ProvidesBringCatalogDataSourcesFactory create(
      Provider<BringSponsoredProductManager> adManagerProvider,
      Provider<BringRecommendationManager> recommendationManagerProvider,
      Provider<BringCatalogExtensionManager> catalogExtensionManagerProvider) {
    // Gives the same result as the constructor and keeps all three providers unresolved until get
    // runs.
    return new BringApplicationModule_ProvidesBringCatalogDataSourcesFactory(adManagerProvider, recommendationManagerProvider, catalogExtensionManagerProvider);
  }

  public static List<BringCatalogDataSource> providesBringCatalogDataSources(
      BringSponsoredProductManager adManager, BringRecommendationManager recommendationManager,
      BringCatalogExtensionManager catalogExtensionManager) {
    // Only the return value is checked; any null arguments reach the module method as they are.
    return Preconditions.checkNotNull(BringApplicationModule.providesBringCatalogDataSources(adManager, recommendationManager, catalogExtensionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
