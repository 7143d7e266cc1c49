package ch.evtevex.bring.activities.catalogmigration;

import dagger.MembersInjector;

/**
 * Assigns the presenter field directly, so that field must stay non-private.
 */
public final class BringArticleCatalogMigrationActivity_MembersInjector implements
    MembersInjector<BringArticleCatalogMigrationActivity> {
  public static void injectPresenterArticle(BringArticleCatalogMigrationActivity instance,
      BringArticleCatalogMigrationPresenter presenterArticle) {
    instance.presenterArticle = presenterArticle;
  }
}
