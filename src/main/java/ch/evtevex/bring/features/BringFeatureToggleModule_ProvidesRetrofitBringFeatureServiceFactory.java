package ch.evtevex.bring.features;

import ch.evtevex.bring.features.rest.retrofit.service.RetrofitBringFeatureService;

import com.android.tools.r8.GeneratedOutlineSupport;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

import retrofit2.Retrofit;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BringFeatureToggleModule_ProvidesRetrofitBringFeatureServiceFactory implements Factory<RetrofitBringFeatureService> {
  public final Provider<Retrofit> retrofitProvider;

  public BringFeatureToggleModule_ProvidesRetrofitBringFeatureServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitBringFeatureService get() {
    return (RetrofitBringFeatureService) GeneratedOutlineSupport.outline17(retrofitProvider.get(), "retrofit",
        RetrofitBringFeatureService.class, "retrofit.create(RetrofitBringFeatureService::class.java)");
  }
}
