/*
 * Supplies a BringConnectNavigator for the filter-product screen. It hands a fixed fragment and a
 * freshly fetched BringConnectPartner to the fragment's bindings module, then rejects a null
 * result.
 */
package ch.evtevex.bring.connect.ui.filter;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectFilterProductFragment_BringConnectFilterProductBindingsModule_ProvidesNavigatorFactory implements Factory<BringConnectNavigator> {
  /**
   * Held as a plain reference rather than a Provider, so every navigator built here is tied to
   * this one fragment.
   */
  private final BringConnectFilterProductFragment instance;
  private final Provider<BringConnectPartner> instanceProvider;

  public BringConnectFilterProductFragment_BringConnectFilterProductBindingsModule_ProvidesNavigatorFactory(
      BringConnectFilterProductFragment instance, Provider<BringConnectPartner> instanceProvider) {
    this.instance = instance;
    this.instanceProvider = instanceProvider;
  }

  @Override
  public BringConnectNavigator get() {
    // Each call fetches the partner again and calls the module again; nothing is cached here.
    return providesNavigator(instance, instanceProvider.get());
  }

  public static BringConnectNavigator providesNavigator(BringConnectFilterProductFragment instance,
      BringConnectPartner instanceProvider) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null; otherwise it passes the navigator through unchanged.
    return Preconditions.checkNotNull(BringConnectFilterProductFragment.BringConnectFilterProductBindingsModule.providesNavigator(instance, instanceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
