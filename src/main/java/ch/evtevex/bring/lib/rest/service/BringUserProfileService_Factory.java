package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserEventService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringUserProfileService_Factory implements Factory {
  public final Provider<RetrofitBringUserEventService> retrofitServiceProvider;

  public BringUserProfileService_Factory(
      Provider<RetrofitBringUserEventService> retrofitServiceProvider) {
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public Object get() {
    return new BringUserProfileService(retrofitServiceProvider.get());
  }
}
