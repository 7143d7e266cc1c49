/*
 * Dagger factory producing a BringDiscountsService from the Retrofit discounts service supplied by
 * the discounts module and from an endpoints provider.
 */
package ch.evtevex.bring.discounts.rest;

import ch.evtevex.bring.discounts.dagger.BringDiscountsModule_ProvidesRetrofitBringDiscountsService$Bring_Discounts_bringProductionUploadFactory;
import ch.evtevex.bring.networking.retrofit.BringEndpoints;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringDiscountsService_Factory implements Factory {
    public final BringDiscountsModule_ProvidesRetrofitBringDiscountsService$Bring_Discounts_bringProductionUploadFactory retrofitServiceProvider;
    public final Provider<BringEndpoints> endpointsProvider;
    public BringDiscountsService_Factory(BringDiscountsModule_ProvidesRetrofitBringDiscountsService$Bring_Discounts_bringProductionUploadFactory retrofitServiceProvider, Provider endpointsProvider) {
        this.retrofitServiceProvider = retrofitServiceProvider;
        this.endpointsProvider = endpointsProvider;
    }

    @Override
    public final Object get() {
        // The module factory's get yields Object, so a cast narrows it. Both dependencies are
        // resolved anew on each call, giving a fresh service per get.
        RetrofitBringDiscountsService retrofitService = (RetrofitBringDiscountsService) retrofitServiceProvider.get();
        BringEndpoints endpoints = endpointsProvider.get();
        return new BringDiscountsService(retrofitService, endpoints);
    }
}
