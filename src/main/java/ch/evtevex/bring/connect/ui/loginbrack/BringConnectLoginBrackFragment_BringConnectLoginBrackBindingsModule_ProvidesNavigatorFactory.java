/*
 * Supplies the BringConnectNavigator for the loginbrack fragment. get() fetches a partner and
 * passes it, with the stored fragment, to the loginbrack bindings module; a null return becomes a
 * NullPointerException carrying the message below.
 */
package ch.evtevex.bring.connect.ui.loginbrack;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectLoginBrackFragment_BringConnectLoginBrackBindingsModule_ProvidesNavigatorFactory implements Factory<BringConnectNavigator> {
  /**
   * Fixed at construction; only the partner is looked up on each get().
   */
  private final BringConnectLoginBrackFragment instance;
  private final Provider<BringConnectPartner> instanceProvider;

  public BringConnectLoginBrackFragment_BringConnectLoginBrackBindingsModule_ProvidesNavigatorFactory(
      BringConnectLoginBrackFragment instance, Provider<BringConnectPartner> instanceProvider) {
    this.instance = instance;
    this.instanceProvider = instanceProvider;
  }

  @Override
  public BringConnectNavigator get() {
    return providesNavigator(instance, instanceProvider.get());
  }

  /**
   * Can be called on its own with a fragment and a partner value, and the null check applies on
   * this path as well.
   */
  public static BringConnectNavigator providesNavigator(BringConnectLoginBrackFragment instance,
      BringConnectPartner instanceProvider) {
    return Preconditions.checkNotNull(BringConnectLoginBrackFragment.BringConnectLoginBrackBindingsModule.providesNavigator(instance, instanceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
