/*
 * Fills the icon loader, search presenter, list compilation manager and user settings fields of
 * the search fragment from four providers kept since construction. injectMembers resolves them one
 * at a time and hands each write to a public static setter, so other code can also set a single
 * field on its own.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search;

import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Four independent field writes, in any order, with no null check. The fragment's fields must be
 * reachable from this package for these assignments to work.
 */
public final class BringListCompilationSearchFragment_MembersInjector implements MembersInjector<BringListCompilationSearchFragment> {
  private final Provider<BringIconLoader> iconLoaderProvider;

  /**
   * The presenter type resolves without an import, so it is declared in this package.
   */
  private final Provider<BringListCompilationSearchPresenter> searchPresenterProvider;

  private final Provider<BringListCompilationManager> listCompilationManagerProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  /**
   * The argument order matches the field order. All four types differ, so a swapped argument is a
   * compile error.
   */
  public BringListCompilationSearchFragment_MembersInjector(Provider<BringIconLoader> iconLoaderProvider, Provider<BringListCompilationSearchPresenter> searchPresenterProvider, Provider<BringListCompilationManager> listCompilationManagerProvider, Provider<BringUserSettings> userSettingsProvider) {
    this.iconLoaderProvider = iconLoaderProvider;
    this.searchPresenterProvider = searchPresenterProvider;
    this.listCompilationManagerProvider = listCompilationManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  /**
   * Here the writes follow a fixed order: icon loader, presenter, manager, then settings. If a get
   * call throws, the fields after it keep whatever they held before.
   */
  @Override
  public void injectMembers(BringListCompilationSearchFragment instance) {
    injectIconLoader(instance, iconLoaderProvider.get());
    injectSearchPresenter(instance, searchPresenterProvider.get());
    injectListCompilationManager(instance, listCompilationManagerProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
  }

  public static void injectIconLoader(BringListCompilationSearchFragment instance, BringIconLoader iconLoader) {
    instance.iconLoader = iconLoader;
  }

  public static void injectSearchPresenter(BringListCompilationSearchFragment instance, BringListCompilationSearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }

  public static void injectListCompilationManager(BringListCompilationSearchFragment instance, BringListCompilationManager listCompilationManager) {
    instance.listCompilationManager = listCompilationManager;
  }

  public static void injectUserSettings(BringListCompilationSearchFragment instance, BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
