/*
 * Builds a BringHomeSpecialsInteractor for Dagger injection by passing it the navigator from its
 * only stored provider.
 */
package ch.evtevex.bring.homeview.home.interactor;

import ch.evtevex.bring.homeview.BringHomeViewNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringHomeSpecialsInteractor_Factory implements Factory {
  public final Provider<BringHomeViewNavigator> homeViewNavigatorProvider;

  public BringHomeSpecialsInteractor_Factory(
      Provider<BringHomeViewNavigator> homeViewNavigatorProvider) {
    this.homeViewNavigatorProvider = homeViewNavigatorProvider;
  }

  @Override
  public final Object get() {
    // The navigator is resolved again on each call, and each call returns a new interactor.
    return new BringHomeSpecialsInteractor(homeViewNavigatorProvider.get());
  }
}
