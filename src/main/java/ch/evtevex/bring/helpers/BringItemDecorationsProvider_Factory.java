/*
 * Dagger factory that creates a BringItemDecorationsProvider around a
 * BringSponsoredProductManager. The manager comes from the field named bringAdManagerProvider, but
 * its type is the sponsored product manager.
 */
package ch.evtevex.bring.helpers;

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringItemDecorationsProvider_Factory implements Factory<BringItemDecorationsProvider> {
  private final Provider<BringSponsoredProductManager> bringAdManagerProvider;

  public BringItemDecorationsProvider_Factory(
      Provider<BringSponsoredProductManager> bringAdManagerProvider) {
    this.bringAdManagerProvider = bringAdManagerProvider;
  }

  @Override
  public BringItemDecorationsProvider get() {
    // Each call fetches the manager again and builds a fresh provider object.
    return new BringItemDecorationsProvider(bringAdManagerProvider.get());
  }

  public static BringItemDecorationsProvider_Factory create(
      Provider<BringSponsoredProductManager> bringAdManagerProvider) {
    return new BringItemDecorationsProvider_Factory(bringAdManagerProvider);
  }
}
