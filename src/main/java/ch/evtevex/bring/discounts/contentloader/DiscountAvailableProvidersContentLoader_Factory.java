/*
 * Dagger factory that creates a DiscountAvailableProvidersContentLoader from an injected discounts
 * manager and list content manager.
 */
package ch.evtevex.bring.discounts.contentloader;

import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.discounts.BringDiscountsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DiscountAvailableProvidersContentLoader_Factory implements Factory {
  public final Provider<BringDiscountsManager> discountsManagerProvider;

  public final Provider<BringListContentManager> listContentManagerProvider;

  public DiscountAvailableProvidersContentLoader_Factory(
      Provider<BringDiscountsManager> discountsManagerProvider,
      Provider<BringListContentManager> listContentManagerProvider) {
    this.discountsManagerProvider = discountsManagerProvider;
    this.listContentManagerProvider = listContentManagerProvider;
  }

  @Override
  public final Object get() {
    // Each call asks both providers for an instance and builds a new loader, passing the discounts
    // manager first to match the constructor. This method keeps no loader of its own, so any
    // sharing of the managers is up to the providers passed in.
    return new DiscountAvailableProvidersContentLoader(discountsManagerProvider.get(), listContentManagerProvider.get());
  }
}
