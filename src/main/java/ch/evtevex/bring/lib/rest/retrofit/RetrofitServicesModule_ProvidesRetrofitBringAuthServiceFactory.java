/*
 * Dagger factory that supplies RetrofitBringAuthService by passing the Retrofit instance from its
 * provider to RetrofitServicesModule.providesRetrofitBringAuthService. Nothing is cached here, so
 * every get() resolves the Retrofit provider and calls the module method again.
 */
package ch.evtevex.bring.lib.rest.retrofit;

import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitServicesModule_ProvidesRetrofitBringAuthServiceFactory implements Factory<RetrofitBringAuthService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvidesRetrofitBringAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitBringAuthService get() {
    return providesRetrofitBringAuthService(retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvidesRetrofitBringAuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvidesRetrofitBringAuthServiceFactory(retrofitProvider);
  }

  public static RetrofitBringAuthService providesRetrofitBringAuthService(Retrofit retrofit) {
    // checkNotNull turns a null from the module method into a NullPointerException carrying the
    // given message, instead of injecting null.
    return Preconditions.checkNotNull(RetrofitServicesModule.providesRetrofitBringAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
