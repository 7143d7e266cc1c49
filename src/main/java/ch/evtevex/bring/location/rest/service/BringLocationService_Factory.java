/*
 * Builds a BringLocationService around a RetrofitBringLocationService taken from the stored
 * BringFeatureDao_Factory. That factory's untyped get() result is cast to the Retrofit location
 * service type on every call.
 */
package ch.evtevex.bring.location.rest.service;

import ch.evtevex.bring.featuretoggles.persistence.BringFeatureDao_Factory;
import ch.evtevex.bring.location.rest.retrofit.RetrofitBringLocationService;

import dagger.internal.Factory;

public final class BringLocationService_Factory implements Factory {
    public final BringFeatureDao_Factory retrofitBringLocationServiceProvider;

    public BringLocationService_Factory(
            BringFeatureDao_Factory retrofitBringLocationServiceProvider) {
        this.retrofitBringLocationServiceProvider = retrofitBringLocationServiceProvider;
    }

    @Override
    public Object get() {
        return new BringLocationService((RetrofitBringLocationService) retrofitBringLocationServiceProvider.get());
    }
}
