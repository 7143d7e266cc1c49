package ch.evtevex.bring.ad.recommendations.rest.service;

import ch.evtevex.bring.ad.rest.RetrofitBringAdService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringPromotedSectionService_Factory implements Factory<BringPromotedSectionService> {
  public final Provider<RetrofitBringAdService> retrofitBringAdServiceProvider;

  public BringPromotedSectionService_Factory(
      Provider<RetrofitBringAdService> retrofitBringAdServiceProvider) {
    this.retrofitBringAdServiceProvider = retrofitBringAdServiceProvider;
  }

  @Override
  public BringPromotedSectionService get() {
    return new BringPromotedSectionService(retrofitBringAdServiceProvider.get());
  }
}
