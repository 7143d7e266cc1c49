/*
 * Sets the connectManager field of a BringConnectProductDetailsFragment from a single provider,
 * either through injectMembers or through the static injectConnectManager. The static method
 * writes the field directly, which needs the field to be visible within this package.
 */
package ch.evtevex.bring.connect.ui.productdetails;

import ch.evtevex.bring.connect.BringConnectManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectProductDetailsFragment_MembersInjector
    implements MembersInjector<BringConnectProductDetailsFragment> {
  private final Provider<BringConnectManager> bringConnectManagerProvider;

  public BringConnectProductDetailsFragment_MembersInjector(
      Provider<BringConnectManager> bringConnectManagerProvider) {
    this.bringConnectManagerProvider = bringConnectManagerProvider;
  }

  @Override
  public void injectMembers(BringConnectProductDetailsFragment instance) {
    // The provider is resolved on every injection, so each fragment gets whatever instance the
    // provider's scope yields.
    injectConnectManager(instance, bringConnectManagerProvider.get());
  }

  public static void injectConnectManager(
      BringConnectProductDetailsFragment instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }
}
