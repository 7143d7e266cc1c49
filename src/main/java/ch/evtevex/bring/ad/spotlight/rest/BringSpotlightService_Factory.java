package ch.evtevex.bring.ad.spotlight.rest;

import ch.evtevex.bring.ad.rest.retrofit.service.RetrofitBringAdService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
public final class BringSpotlightService_Factory implements Factory {
  public final Provider<RetrofitBringAdService> restServiceProvider;

  public BringSpotlightService_Factory(Provider<RetrofitBringAdService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public Object get() {
    return new BringSpotlightService(restServiceProvider.get());
  }
}
