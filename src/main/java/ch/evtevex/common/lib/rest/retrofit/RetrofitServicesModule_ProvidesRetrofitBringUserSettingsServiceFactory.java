/*
 * Turns the Retrofit instance from the injected provider into an implementation of the
 * RetrofitBringUserSettingsService interface. Retrofit.create builds a proxy for that interface on
 * each get(), and BringUserSettingsService_Factory takes this factory as its source.
 */
package ch.evtevex.common.lib.rest.retrofit;

import ch.evtevex.common.lib.rest.retrofit.service.RetrofitBringUserSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvidesRetrofitBringUserSettingsServiceFactory implements Factory {
    public final Provider<Retrofit> retrofitProvider;

    public RetrofitServicesModule_ProvidesRetrofitBringUserSettingsServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        // Creates the service from the retrofit instance, checking both for null
        RetrofitBringUserSettingsService retrofitBringUserSettingsService = (RetrofitBringUserSettingsService) retrofitProvider.get().create(RetrofitBringUserSettingsService.class);
        // Dagger's check throws a NullPointerException if create returned null, so injected code
        // never receives a null service from here.
        Preconditions.checkNotNullFromProvides(retrofitBringUserSettingsService);
        return retrofitBringUserSettingsService;
    }
}
