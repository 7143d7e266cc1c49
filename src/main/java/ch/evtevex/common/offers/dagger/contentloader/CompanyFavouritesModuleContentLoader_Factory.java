/*
 * Produces a new CompanyFavouritesModuleContentLoader for each get call. Its OffersManager comes
 * from the stored provider only when get runs, so each loader receives whatever that provider
 * returns at that time.
 */
package ch.evtevex.common.offers.dagger.contentloader;

import ch.evtevex.common.offers.manager.OffersManager;

import javax.inject.Provider;

public final class CompanyFavouritesModuleContentLoader_Factory implements Provider {
  public final Provider<OffersManager> offersManagerProvider;

  public CompanyFavouritesModuleContentLoader_Factory(Provider<OffersManager> offersManagerProvider) {
    this.offersManagerProvider = offersManagerProvider;
  }

  @Override
  public final Object get() {
    return new CompanyFavouritesModuleContentLoader(
    	offersManagerProvider.get());
  }
}
