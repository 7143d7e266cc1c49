/*
 * Dagger factory that, on every get, takes a Retrofit service from the module factory and wraps it
 * in a new BringSpecialsService; no instance is cached here.
 */
package ch.evtevex.bring.specials.rest;

import ch.evtevex.bring.specials.dagger.BringSpecialsModule_ProvidesRetrofitBringSpecialsService$Bring_Specials_bringProductionUploadFactory;

import dagger.internal.Factory;

public final class BringSpecialsService_Factory implements Factory {
  /**
   * Source of the RetrofitBringSpecialsService, asked again for each service built.
   */
  public final BringSpecialsModule_ProvidesRetrofitBringSpecialsService$Bring_Specials_bringProductionUploadFactory retrofitServiceProvider;

  public BringSpecialsService_Factory(
      BringSpecialsModule_ProvidesRetrofitBringSpecialsService$Bring_Specials_bringProductionUploadFactory retrofitServiceProvider) {
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public final Object get() {
    return new BringSpecialsService((RetrofitBringSpecialsService) retrofitServiceProvider.get());
  }
}
