/*
 * Dagger factory building a new OffersFrontManager on each get() around the OffersFrontLocalStore
 * from the stored provider; whether managers share a store depends on that provider.
 */
package ch.evtevex.common.offersfront.manager;

import ch.evtevex.common.offersfront.repository.OffersFrontLocalStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OffersFrontManager_Factory implements Factory {
    public final Provider<OffersFrontLocalStore> offersFrontLocalStoreProvider;



    public OffersFrontManager_Factory(Provider<OffersFrontLocalStore> offersFrontLocalStore) {
        offersFrontLocalStoreProvider = offersFrontLocalStore;
        
    }



    @Override
    public final Object get() {
        return new OffersFrontManager(offersFrontLocalStoreProvider.get());
    }

}
