/*
 * Dagger factory that creates a DiscountFavouriteProvidersContentLoader from an injected discounts
 * manager and list content manager.
 */
package ch.evtevex.bring.discounts.contentloader;

import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.discounts.BringDiscountsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DiscountFavouriteProvidersContentLoader_Factory implements Factory {
  public final Provider<BringDiscountsManager> discountsManagerProvider;

  public final Provider<BringListContentManager> listContentManagerProvider;

  public DiscountFavouriteProvidersContentLoader_Factory(
      Provider<BringDiscountsManager> discountsManagerProvider,
      Provider<BringListContentManager> listContentManagerProvider) {
    this.discountsManagerProvider = discountsManagerProvider;
    this.listContentManagerProvider = listContentManagerProvider;
  }

  @Override
  public final Object get() {
    // Every get() builds a separate loader from whatever the two providers return at that moment.
    // The argument order, discounts manager then list content manager, must follow the loader's
    // constructor.
    return new DiscountFavouriteProvidersContentLoader(discountsManagerProvider.get(), listContentManagerProvider.get());
  }
}
