/*
 * Adapts the stored providers to the LocalOffersStore.Factory interface: the caller supplies an
 * OffersService on each call, and the other four dependencies come from the delegate.
 */
package ch.evtevex.common.offers.repository;

import ch.evtevex.common.offers.rest.service.OffersService;

public final class LocalOffersStore_Factory_Impl implements LocalOffersStore.Factory{
    public final LocalOffersStore_Factory delegateFactory;

    public LocalOffersStore_Factory_Impl(LocalOffersStore_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final LocalOffersStore create(OffersService offersService) {
        // Every provider is asked again on each call, so stores created here share a dependency
        // only if its provider returns a shared instance.
        return new LocalOffersStore(offersService,delegateFactory.offersFavouritesServiceProvider.get(),delegateFactory.offersPreferencesProvider.get(),delegateFactory.locationManagerProvider.get(),delegateFactory.userSettingProvider.get());
    }

}
