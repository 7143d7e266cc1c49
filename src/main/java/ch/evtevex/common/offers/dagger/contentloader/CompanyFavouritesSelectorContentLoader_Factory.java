/*
 * Builds a CompanyFavouritesSelectorContentLoader with an OffersManager fetched from the injected
 * provider. Each get() creates a new loader and asks the provider again for the manager.
 */
package ch.evtevex.common.offers.dagger.contentloader;

import ch.evtevex.common.offers.manager.OffersManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompanyFavouritesSelectorContentLoader_Factory implements Factory {
    public final Provider<OffersManager> offersManagerProvider;

    public CompanyFavouritesSelectorContentLoader_Factory(Provider<OffersManager> offersManagerProvider) {
        this.offersManagerProvider = offersManagerProvider;
    }

    @Override
    public final Object get() {
        return new CompanyFavouritesSelectorContentLoader(offersManagerProvider.get());
    }
}
