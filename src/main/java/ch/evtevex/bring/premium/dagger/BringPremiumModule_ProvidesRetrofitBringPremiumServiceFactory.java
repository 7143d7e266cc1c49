/*
 * Turns the shared Retrofit instance into an implementation of the RetrofitBringPremiumService
 * interface each time get() is called.
 */
package ch.evtevex.bring.premium.dagger;

import ch.evtevex.bring.premium.rest.RetrofitBringPremiumService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringPremiumModule_ProvidesRetrofitBringPremiumServiceFactory implements Factory {
   public final Provider<Retrofit> retrofitProvider;

   public BringPremiumModule_ProvidesRetrofitBringPremiumServiceFactory(
      Provider<Retrofit> retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   @Override
   public final Object get() {
      RetrofitBringPremiumService service = (RetrofitBringPremiumService) retrofitProvider.get().create(RetrofitBringPremiumService.class);
      // Throws a NullPointerException if create returned null, so a null service is never handed
      // to consumers.
      Preconditions.checkNotNullFromProvides(service);
      return service;
   }
}
