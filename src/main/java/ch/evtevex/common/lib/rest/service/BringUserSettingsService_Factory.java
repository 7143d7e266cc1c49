/*
 * Builds a BringUserSettingsService on top of the Retrofit interface that
 * RetrofitServicesModule_ProvidesRetrofitBringUserSettingsServiceFactory creates. Each get()
 * therefore makes a new proxy and wraps it in a new service.
 */
package ch.evtevex.common.lib.rest.service;

import ch.evtevex.common.lib.rest.retrofit.RetrofitServicesModule_ProvidesRetrofitBringUserSettingsServiceFactory;
import ch.evtevex.common.lib.rest.retrofit.service.RetrofitBringUserSettingsService;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringUserSettingsService_Factory implements Factory {
    public final RetrofitServicesModule_ProvidesRetrofitBringUserSettingsServiceFactory retrofitBringUserSettingsServiceProvider;

    public BringUserSettingsService_Factory(
            RetrofitServicesModule_ProvidesRetrofitBringUserSettingsServiceFactory retrofitBringUserSettingsServiceProvider) {
        this.retrofitBringUserSettingsServiceProvider = retrofitBringUserSettingsServiceProvider;
    }

    @Override
    public final Object get() {
        // The cast is needed because the module factory's get() returns Object, and that factory
        // already rejects a null service before the constructor sees it.
        return new BringUserSettingsService((RetrofitBringUserSettingsService) retrofitBringUserSettingsServiceProvider.get());
    }
}
