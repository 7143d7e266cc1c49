/*
 * Produces the login presenter from a single BringConnectManager. The login bindings module builds
 * it, and a null result is rejected with a NullPointerException.
 */
package ch.evtevex.bring.connect.ui.login;

import ch.evtevex.bring.connect.BringConnectManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectLoginFragment_BringConnectLoginBindingsModule_ProvidesPresenterFactory implements Factory<BringConnectLoginPresenter> {
  private final Provider<BringConnectManager> managerProvider;

  public BringConnectLoginFragment_BringConnectLoginBindingsModule_ProvidesPresenterFactory(
      Provider<BringConnectManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public BringConnectLoginPresenter get() {
    // The manager provider is consulted on each get(), and the module is called again every time.
    return providesPresenter(managerProvider.get());
  }

  public static BringConnectLoginPresenter providesPresenter(BringConnectManager manager) {
    return Preconditions.checkNotNull(BringConnectLoginFragment.BringConnectLoginBindingsModule.providesPresenter(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
