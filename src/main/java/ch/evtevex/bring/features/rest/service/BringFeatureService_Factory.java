package ch.evtevex.bring.features.rest.service;

import ch.evtevex.bring.features.rest.retrofit.service.RetrofitBringFeatureService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class BringFeatureService_Factory implements Factory {
  public final Provider<RetrofitBringFeatureService> retrofitBringFeatureServiceProvider;

  public BringFeatureService_Factory(
      Provider<RetrofitBringFeatureService> retrofitBringFeatureServiceProvider) {
    this.retrofitBringFeatureServiceProvider = retrofitBringFeatureServiceProvider;
  }

  @Override
  public Object get() {
    return new BringFeatureService(retrofitBringFeatureServiceProvider.get());
  }
}
