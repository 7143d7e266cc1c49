package ch.evtevex.bring.lib.rest.retrofit;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

import retrofit2.Retrofit;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class RetrofitServicesModule_ProvidesRetrofitBringUserSettingsServiceFactory implements Factory {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvidesRetrofitBringUserSettingsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    return RetrofitServicesModule.providesRetrofitBringUserSettingsService(retrofitProvider.get());
  }
}
