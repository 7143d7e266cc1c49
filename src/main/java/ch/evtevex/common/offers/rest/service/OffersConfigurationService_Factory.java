/*
 * Dagger factory that wraps the Retrofit interface from the offers module into a new
 * OffersConfigurationService on each get().
 */
package ch.evtevex.common.offers.rest.service;

import ch.evtevex.common.offers.dagger.OffersModule_ProvidesOffersConfigurationRetrofitServiceFactory;
import ch.evtevex.common.offers.rest.retrofit.OffersConfigurationRetrofitService;

import dagger.internal.Factory;

public final class OffersConfigurationService_Factory implements Factory {
    public final OffersModule_ProvidesOffersConfigurationRetrofitServiceFactory offersConfigRetrofitServiceProvider;



    public OffersConfigurationService_Factory(OffersModule_ProvidesOffersConfigurationRetrofitServiceFactory offersConfigRetrofitService) {
        offersConfigRetrofitServiceProvider = offersConfigRetrofitService;
        
    }



    @Override
    public final Object get() {
        // The module factory's result is cast to OffersConfigurationRetrofitService, so that
        // provider must return this type or the cast throws ClassCastException.
        return new OffersConfigurationService((OffersConfigurationRetrofitService) offersConfigRetrofitServiceProvider.get());
    }

}
