package ch.evtevex.bring.onboarding.listcompilation.ui.search;

import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;

import dagger.MembersInjector;

/**
 * Three independent field writes, in any order, with no null check. The fragment's fields must be
 * reachable from this package for these assignments to work.
 */
public final class BringListCompilationSearchFragment_MembersInjector implements MembersInjector<BringListCompilationSearchFragment> {
  public static void injectIconLoader(BringListCompilationSearchFragment instance, BringIconLoader iconLoader) {
    instance.iconLoader = iconLoader;
  }

  public static void injectSearchPresenter(BringListCompilationSearchFragment instance, BringListCompilationSearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }

  public static void injectListCompilationManager(BringListCompilationSearchFragment instance, BringListCompilationManager listCompilationManager) {
    instance.listCompilationManager = listCompilationManager;
  }
}
