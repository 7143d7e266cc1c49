/*
 * Creates the Retrofit-backed RetrofitBringUserService from the provided Retrofit instance, so its
 * HTTP calls use that instance's base URL and converters.
 */
package ch.evtevex.bring.core.dagger;

import ch.evtevex.bring.core.user.rest.retrofit.service.RetrofitBringUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringCoreModule_ProvidesRetrofitBringUserService$Bring_Core_bringProductionUploadFactory implements Factory {
  public final Provider<Retrofit> retrofitProvider;

  public BringCoreModule_ProvidesRetrofitBringUserService$Bring_Core_bringProductionUploadFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    Retrofit retrofit = retrofitProvider.get();
    RetrofitBringUserService service = retrofit.create(RetrofitBringUserService.class);
    // Keeps Dagger's non-null rule for provided values: a null service throws a
    // NullPointerException here.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
