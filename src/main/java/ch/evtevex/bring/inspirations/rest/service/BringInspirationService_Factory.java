/*
 * Dagger factory that builds a new BringInspirationService on each get() call, taking the REST
 * client from the module's Retrofit service factory held in restProvider.
 */
package ch.evtevex.bring.inspirations.rest.service;

import ch.evtevex.bring.inspirations.dagger.BringInspirationsModule_ProvidesRetrofitBringInspirationServiceFactory;
import ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringInspirationService;

import dagger.internal.Factory;

public final class BringInspirationService_Factory implements Factory {
  public final BringInspirationsModule_ProvidesRetrofitBringInspirationServiceFactory restProvider;

  public BringInspirationService_Factory(BringInspirationsModule_ProvidesRetrofitBringInspirationServiceFactory restProvider) {
    this.restProvider = restProvider;
  }

  @Override
  public final Object get() {
    // The provider's value is cast to RetrofitBringInspirationService; any other type throws
    // ClassCastException here.
    return new BringInspirationService((RetrofitBringInspirationService) restProvider.get());
  }
}
