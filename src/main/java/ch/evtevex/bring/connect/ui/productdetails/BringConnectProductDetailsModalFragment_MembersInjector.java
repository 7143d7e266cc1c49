/*
 * Sets the connectManager field of a BringConnectProductDetailsModalFragment from one provider.
 * injectMembers fetches the value and the static injectConnectManager assigns it directly, so the
 * field must not be private.
 */
package ch.evtevex.bring.connect.ui.productdetails;

import ch.evtevex.bring.connect.BringConnectManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectProductDetailsModalFragment_MembersInjector
    implements MembersInjector<BringConnectProductDetailsModalFragment> {
  private final Provider<BringConnectManager> bringConnectManagerProvider;

  public BringConnectProductDetailsModalFragment_MembersInjector(
      Provider<BringConnectManager> bringConnectManagerProvider) {
    this.bringConnectManagerProvider = bringConnectManagerProvider;
  }

  @Override
  public void injectMembers(BringConnectProductDetailsModalFragment instance) {
    injectConnectManager(instance, bringConnectManagerProvider.get());
  }

  public static void injectConnectManager(
      BringConnectProductDetailsModalFragment instance,
      BringConnectManager connectManager) {
    // There is no null check and no merge with an existing value: any earlier manager on the
    // instance is simply replaced.
    instance.connectManager = connectManager;
  }
}
