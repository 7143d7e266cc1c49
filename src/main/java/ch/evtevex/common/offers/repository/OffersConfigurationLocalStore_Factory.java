/*
 * Dagger factory that builds an OffersConfigurationLocalStore from a configuration service and a
 * CachedJsonStorage, each taken from its provider on every get().
 */
package ch.evtevex.common.offers.repository;

import ch.evtevex.common.offers.rest.service.OffersConfigurationService;
import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OffersConfigurationLocalStore_Factory implements Factory {
    public final Provider<OffersConfigurationService> offersServiceProvider;
    public final Provider<CachedJsonStorage> cachedJsonStorageProvider;



    /**
     * Parameter order differs from field and constructor order: the storage factory comes first
     * here but its value is passed second in get(), so callers must pass CachedJsonStorage_Factory
     * first.
     */
    public OffersConfigurationLocalStore_Factory(CachedJsonStorage_Factory cachedJsonStorage, Provider<OffersConfigurationService> offersService) {
        offersServiceProvider = offersService;
cachedJsonStorageProvider = cachedJsonStorage;
        
    }



    @Override
    public final Object get() {
        return new OffersConfigurationLocalStore(offersServiceProvider.get(),cachedJsonStorageProvider.get());
    }

}
