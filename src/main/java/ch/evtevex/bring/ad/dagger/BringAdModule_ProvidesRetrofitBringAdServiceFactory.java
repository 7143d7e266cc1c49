/*
 * Supplies RetrofitBringAdService by passing a Retrofit instance from its Provider to
 * BringAdModule.providesRetrofitBringAdService; get() fetches Retrofit on each call, and create()
 * just wraps the provider.
 */
package ch.evtevex.bring.ad.dagger;

import ch.evtevex.bring.ad.rest.retrofit.service.RetrofitBringAdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringAdModule_ProvidesRetrofitBringAdServiceFactory implements Factory<RetrofitBringAdService> {
  private final Provider<Retrofit> retrofitProvider;

  public BringAdModule_ProvidesRetrofitBringAdServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitBringAdService get() {
    // The module method runs again on every call, so any reuse of the service must come from
    // outside this factory.
    return providesRetrofitBringAdService(retrofitProvider.get());
  }

  public static BringAdModule_ProvidesRetrofitBringAdServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new BringAdModule_ProvidesRetrofitBringAdServiceFactory(retrofitProvider);
  }

  public static RetrofitBringAdService providesRetrofitBringAdService(Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(BringAdModule.providesRetrofitBringAdService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
