/*
 * Dagger factory that builds an OffersFrontLocalStore from the front service and a map of content
 * loaders assembled by a MapFactory.
 */
package ch.evtevex.common.offersfront.repository;

import ch.evtevex.common.offersfront.services.OffersFrontService;

import dagger.internal.Factory;
import dagger.internal.MapFactory;
import dagger.internal.Provider;

import java.util.Map;

public final class OffersFrontLocalStore_Factory implements Factory {
    public final Provider<OffersFrontService> offersFrontServiceProvider;
    public final MapFactory contentLoaderMapProvider;



    public OffersFrontLocalStore_Factory(Provider<OffersFrontService> offersFrontService, MapFactory contentLoaderMap) {
        offersFrontServiceProvider = offersFrontService;
contentLoaderMapProvider = contentLoaderMap;
        
    }



    @Override
    public final Object get() {
        // The MapFactory result is passed as a raw Map, so the key and value types the store
        // expects are not checked here.
        return new OffersFrontLocalStore(offersFrontServiceProvider.get(),(Map) contentLoaderMapProvider.get());
    }

}
