/*
 * Injects the presenter into a BringArticleCatalogMigrationActivity by fetching it from its
 * Provider and assigning it to the activity's presenterArticle field.
 */
package ch.evtevex.bring.activities.catalogmigration;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringArticleCatalogMigrationActivity_MembersInjector implements
    MembersInjector<BringArticleCatalogMigrationActivity> {
  private final Provider<BringArticleCatalogMigrationPresenter> presenterArticleProvider;

  public BringArticleCatalogMigrationActivity_MembersInjector(
      Provider<BringArticleCatalogMigrationPresenter> presenterArticleProvider) {
    this.presenterArticleProvider = presenterArticleProvider;
  }

  @Override
  public void injectMembers(BringArticleCatalogMigrationActivity instance) {
    injectPresenterArticle(instance, presenterArticleProvider.get());
  }

  /**
   * Static setter usable without a MembersInjector instance; the target field must not be private
   * for this assignment to compile.
   */
  public static void injectPresenterArticle(BringArticleCatalogMigrationActivity instance,
      BringArticleCatalogMigrationPresenter presenterArticle) {
    instance.presenterArticle = presenterArticle;
  }
}
