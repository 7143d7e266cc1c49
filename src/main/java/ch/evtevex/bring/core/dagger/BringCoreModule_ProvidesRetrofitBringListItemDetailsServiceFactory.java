/*
 * Creates the Retrofit implementation of the list item details service from the Retrofit instance
 * supplied by the provider. Each get call creates a new implementation.
 */
package ch.evtevex.bring.core.dagger;

import ch.evtevex.bring.core.itemdetails.rest.retrofit.RetrofitBringListItemDetailsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringCoreModule_ProvidesRetrofitBringListItemDetailsServiceFactory implements Factory {
    public final Provider<Retrofit> retrofitProvider;

    public BringCoreModule_ProvidesRetrofitBringListItemDetailsServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = retrofitProvider.get();
        // Retrofit.create returns a dynamic proxy whose methods become HTTP calls according to the
        // interface's annotations.
        RetrofitBringListItemDetailsService service = retrofit.create(RetrofitBringListItemDetailsService.class);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
