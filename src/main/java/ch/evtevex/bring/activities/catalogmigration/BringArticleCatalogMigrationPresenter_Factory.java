/*
 * Builds a BringArticleCatalogMigrationPresenter on each get() by asking the stored provider for a
 * migrater and passing it straight in, with no lazy wrapping, so the migrater is created together
 * with the presenter.
 */
package ch.evtevex.bring.activities.catalogmigration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringArticleCatalogMigrationPresenter_Factory implements Factory {
  public final Provider<BringArticleCatalogMigrater> articleCatalogMigraterProvider;

  public BringArticleCatalogMigrationPresenter_Factory(
      Provider<BringArticleCatalogMigrater> articleCatalogMigraterProvider) {
    this.articleCatalogMigraterProvider = articleCatalogMigraterProvider;
  }

  @Override
  public final Object get() {
    return new BringArticleCatalogMigrationPresenter(articleCatalogMigraterProvider.get());
  }
}
