package ch.evtevex.bring.onboarding.listcompilation.ui.catalog;

import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;

import dagger.MembersInjector;

/**
 * Each method sets one field of the fragment directly. The three are independent, so their call
 * order does not matter, and none of them checks for null.
 */
public final class BringListCompilationCatalogFragment_MembersInjector implements MembersInjector<BringListCompilationCatalogFragment> {
  public static void injectIconLoader(BringListCompilationCatalogFragment instance, BringIconLoader iconLoader) {
    instance.iconLoader = iconLoader;
  }

  public static void injectCatalogPresenter(BringListCompilationCatalogFragment instance, BringListCompilationCatalogPresenter catalogPresenter) {
    instance.catalogPresenter = catalogPresenter;
  }

  public static void injectListCompilationManager(BringListCompilationCatalogFragment instance, BringListCompilationManager listCompilationManager) {
    instance.listCompilationManager = listCompilationManager;
  }
}
