/*
 * Creates the list REST service by asking the provided Retrofit instance for an implementation of
 * the RetrofitBringListService interface.
 */
package ch.evtevex.bring.core.dagger;

import ch.evtevex.bring.core.lists.rest.retrofit.RetrofitBringListService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringCoreModule_ProvidesRetrofitBringListServiceFactory implements Provider<RetrofitBringListService> {
  public final Provider<Retrofit> retrofitProvider;

  public BringCoreModule_ProvidesRetrofitBringListServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitBringListService get() {
    RetrofitBringListService service = retrofitProvider.get().create(RetrofitBringListService.class);
    // A null result is rejected with a NullPointerException instead of flowing into code that
    // expects an injected service.
    return Preconditions.checkNotNullFromProvides(service);
  }
}
