package ch.evtevex.bring.lib.rest.retrofit;

import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserSettingsService;

import com.android.tools.r8.GeneratedOutlineSupport;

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
    return (RetrofitBringUserSettingsService) GeneratedOutlineSupport.outline17(retrofitProvider.get(), "retrofit",
        RetrofitBringUserSettingsService.class, "retrofit.create(RetrofitBringUserSettingsService::class.java)");
  }
}
