/*
 * Supplies the login screen's BringConnectNavigator. It passes one fixed BringConnectLoginFragment
 * and a partner fetched from a Provider to the login bindings module, and throws a
 * NullPointerException if that module returns null.
 */
package ch.evtevex.bring.connect.ui.login;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectLoginFragment_BringConnectLoginBindingsModule_ProvidesNavigatorFactory implements Factory<BringConnectNavigator> {
  /**
   * Captured once in the constructor, so every navigator this factory yields belongs to the same
   * fragment.
   */
  private final BringConnectLoginFragment instance;
  private final Provider<BringConnectPartner> instanceProvider;

  public BringConnectLoginFragment_BringConnectLoginBindingsModule_ProvidesNavigatorFactory(
      BringConnectLoginFragment instance, Provider<BringConnectPartner> instanceProvider) {
    this.instance = instance;
    this.instanceProvider = instanceProvider;
  }

  @Override
  public BringConnectNavigator get() {
    return providesNavigator(instance, instanceProvider.get());
  }

  /**
   * The second parameter is a partner value, not a Provider, despite its name; get() supplies it
   * by calling the stored provider.
   */
  public static BringConnectNavigator providesNavigator(BringConnectLoginFragment instance,
      BringConnectPartner instanceProvider) {
    return Preconditions.checkNotNull(BringConnectLoginFragment.BringConnectLoginBindingsModule.providesNavigator(instance, instanceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
