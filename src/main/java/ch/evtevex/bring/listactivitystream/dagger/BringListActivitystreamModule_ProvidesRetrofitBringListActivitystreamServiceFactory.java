/*
 * Dagger provision factory that turns the injected Retrofit instance into a
 * BringRetrofitListActivitystreamService on each get call.
 */
package ch.evtevex.bring.listactivitystream.dagger;

import ch.evtevex.bring.listactivitystream.data.rest.retrofit.BringRetrofitListActivitystreamService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringListActivitystreamModule_ProvidesRetrofitBringListActivitystreamServiceFactory implements Factory {
  public final Provider<Retrofit> retrofitProvider;

  public BringListActivitystreamModule_ProvidesRetrofitBringListActivitystreamServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    Retrofit retrofit = retrofitProvider.get();
    // Retrofit.create builds an implementation of the interface from its annotated methods.
    BringRetrofitListActivitystreamService service = retrofit.create(BringRetrofitListActivitystreamService.class);
    // checkNotNullFromProvides throws a NullPointerException if the service is null, so get never
    // returns null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
