/*
 * Builds a new BringSearchfrontService on each get() call, wrapped around the Retrofit
 * search-front service obtained from a single Dagger module factory.
 */
package ch.evtevex.bring.search.front.rest;

import ch.evtevex.bring.search.dagger.BringSearchModule_ProvidesRetrofitBringSearchfrontService$Bring_Search_bringProductionUploadFactory;

import dagger.internal.Factory;

/**
 * A provider-instance that will get an instance of {@link BringSearchfrontService}
 * with dependencies resolved by Dagger.
 */
public final class BringSearchfrontService_Factory
    implements Factory<BringSearchfrontService> {

  @Override
  public BringSearchfrontService get() {
    // The module factory's result is cast to RetrofitBringSearchfrontService; an object of any
    // other type makes get() throw ClassCastException.
    return new BringSearchfrontService((RetrofitBringSearchfrontService) retrofitServiceProvider.get());
  }

   public final BringSearchModule_ProvidesRetrofitBringSearchfrontService$Bring_Search_bringProductionUploadFactory retrofitServiceProvider;

   public BringSearchfrontService_Factory(
      BringSearchModule_ProvidesRetrofitBringSearchfrontService$Bring_Search_bringProductionUploadFactory retrofitServiceProvider) {
    this.retrofitServiceProvider = retrofitServiceProvider;
  }
}
