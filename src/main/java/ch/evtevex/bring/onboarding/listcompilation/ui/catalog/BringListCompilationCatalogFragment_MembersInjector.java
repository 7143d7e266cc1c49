/*
 * Fills the icon loader, catalog presenter and list compilation manager fields of the catalog
 * fragment. The constructor keeps the three providers. injectMembers fetches one value from each,
 * in declaration order, and passes it to a static setter that assigns the fragment field directly.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog;

import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringListCompilationCatalogFragment_MembersInjector implements MembersInjector<BringListCompilationCatalogFragment> {
  private final Provider<BringIconLoader> iconLoaderProvider;

  /**
   * The presenter type has no import, so it belongs to this package, like the fragment.
   */
  private final Provider<BringListCompilationCatalogPresenter> catalogPresenterProvider;

  private final Provider<BringListCompilationManager> listCompilationManagerProvider;

  public BringListCompilationCatalogFragment_MembersInjector(Provider<BringIconLoader> iconLoaderProvider, Provider<BringListCompilationCatalogPresenter> catalogPresenterProvider, Provider<BringListCompilationManager> listCompilationManagerProvider) {
    this.iconLoaderProvider = iconLoaderProvider;
    this.catalogPresenterProvider = catalogPresenterProvider;
    this.listCompilationManagerProvider = listCompilationManagerProvider;
  }

  /**
   * A throwing provider stops the sequence, leaving the earlier fields set and the later ones
   * untouched. The setters do no null check, so a null returned by a provider ends up in the
   * field.
   */
  @Override
  public void injectMembers(BringListCompilationCatalogFragment instance) {
    injectIconLoader(instance, iconLoaderProvider.get());
    injectCatalogPresenter(instance, catalogPresenterProvider.get());
    injectListCompilationManager(instance, listCompilationManagerProvider.get());
  }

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
