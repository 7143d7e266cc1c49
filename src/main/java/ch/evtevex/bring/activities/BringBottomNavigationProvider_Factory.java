/*
 * Creates BringBottomNavigationProvider objects from a connect manager and an offers manager.
 * create wraps the two providers in a factory, and each get() then reads both providers and
 * constructs a new navigation provider with them.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.offers.manager.BringOffersManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringBottomNavigationProvider_Factory implements Factory<BringBottomNavigationProvider> {
  private final Provider<BringConnectManager> connectManagerProvider;

  private final Provider<BringOffersManager> offersManagerProvider;

  public BringBottomNavigationProvider_Factory(
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringOffersManager> offersManagerProvider) {
    this.connectManagerProvider = connectManagerProvider;
    this.offersManagerProvider = offersManagerProvider;
  }

  @Override
  public BringBottomNavigationProvider get() {
    return new BringBottomNavigationProvider(connectManagerProvider.get(), offersManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It does not read the providers, so nothing
   * is built until get() is called.
   */
  public static BringBottomNavigationProvider_Factory create(
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringOffersManager> offersManagerProvider) {
    return new BringBottomNavigationProvider_Factory(connectManagerProvider, offersManagerProvider);
  }
}
