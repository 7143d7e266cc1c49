/*
 * Supplies a RetrofitBringDeviceService by asking the injected Retrofit instance to create an
 * implementation of that interface on every get() call.
 */
package ch.evtevex.bring.location.dagger;

import ch.evtevex.bring.location.rest.retrofit.RetrofitBringDeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringLocationModule_ProvidesRetrofitBringDeviceServiceFactory implements Factory {
    public final Provider<Retrofit> retrofitProvider;

    public BringLocationModule_ProvidesRetrofitBringDeviceServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override public Object get() {
        RetrofitBringDeviceService service = (RetrofitBringDeviceService) retrofitProvider.get().create(RetrofitBringDeviceService.class);
        // Dagger's provides-check throws a NullPointerException if Retrofit returned null, so
        // callers never receive a null service.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
