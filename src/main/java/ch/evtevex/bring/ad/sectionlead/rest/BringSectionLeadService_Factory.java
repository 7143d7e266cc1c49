/*
 * Supplies Dagger with a new BringSectionLeadService that wraps the Retrofit ad service obtained
 * from the single stored provider.
 */
package ch.evtevex.bring.ad.sectionlead.rest;

import ch.evtevex.bring.ad.dagger.BringAdModule_ProvidesRetrofitBringAdService$Bring_Ad_bringProductionUploadFactory;
import ch.evtevex.bring.ad.rest.RetrofitBringAdService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSectionLeadService_Factory implements Factory {
  public final Provider<RetrofitBringAdService> restProvider;

  public BringSectionLeadService_Factory(
      BringAdModule_ProvidesRetrofitBringAdService$Bring_Ad_bringProductionUploadFactory restProvider) {
    this.restProvider = restProvider;
  }

  @Override
  public final Object get() {
    // Every call yields a separate service instance around whatever the provider returns at that
    // moment.
    return new BringSectionLeadService(restProvider.get());
  }
}
