/*
 * Dagger factory that builds a new BringPremiumService on each get() call from the Retrofit
 * service supplied by the module factory.
 */
package ch.evtevex.bring.premium.rest;

import ch.evtevex.bring.premium.dagger.BringPremiumModule_ProvidesRetrofitBringPremiumServiceFactory;

import dagger.internal.Factory;

public final class BringPremiumService_Factory implements Factory {
  public final BringPremiumModule_ProvidesRetrofitBringPremiumServiceFactory retrofitPremiumServiceProvider;

  public BringPremiumService_Factory(
      BringPremiumModule_ProvidesRetrofitBringPremiumServiceFactory retrofitPremiumServiceProvider) {
    this.retrofitPremiumServiceProvider = retrofitPremiumServiceProvider;
  }

  @Override
  public final Object get() {
    // The supplied value is cast to RetrofitBringPremiumService; any other runtime type throws
    // ClassCastException.
    return new BringPremiumService(
        (RetrofitBringPremiumService) retrofitPremiumServiceProvider.get());
  }
}
