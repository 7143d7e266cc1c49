/*
 * Builds a BringSpecificationService on each get() call, taking the Retrofit-backed service from
 * the supplied provider at that moment rather than when the factory is constructed.
 */
package ch.evtevex.bring.prediction.specification.rest;

import ch.evtevex.bring.prediction.specification.rest.retrofit.RetrofitBringSpecificationService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSpecificationService_Factory implements Factory {
   public final Provider<RetrofitBringSpecificationService> retrofitBringSpecificationServiceProvider;

   public BringSpecificationService_Factory(
      Provider<RetrofitBringSpecificationService> retrofitBringSpecificationServiceProvider) {
      this.retrofitBringSpecificationServiceProvider = retrofitBringSpecificationServiceProvider;
   }

   @Override
   public final Object get() {
      // Each call yields a new instance, and the provider is asked again every time, so any reuse
      // of the Retrofit service depends on that provider.
      return new BringSpecificationService(retrofitBringSpecificationServiceProvider.get());
   }
}
