/*
 * Sets the connectTracking field of a BringSupermarketFragment from one provider. injectMembers
 * fetches the value and the static injectConnectTracking assigns it directly. The field must
 * therefore be visible within this package.
 */
package ch.evtevex.bring.connect.ui.storefront;

import ch.evtevex.bring.connect.BringConnectTracking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringSupermarketFragment_MembersInjector implements MembersInjector<BringSupermarketFragment> {
  private final Provider<BringConnectTracking> connectTrackingProvider;

  public BringSupermarketFragment_MembersInjector(Provider<BringConnectTracking> connectTrackingProvider) {
    this.connectTrackingProvider = connectTrackingProvider;
  }

  @Override
  public void injectMembers(BringSupermarketFragment instance) {
    injectConnectTracking(instance, connectTrackingProvider.get());
  }

  public static void injectConnectTracking(
      BringSupermarketFragment instance, BringConnectTracking connectTracking) {
    // No null check is made, so a null from the provider is stored as it is.
    instance.connectTracking = connectTracking;
  }
}
