/*
 * Supplies RetrofitBringRecommendationsService by giving a Retrofit instance from its Provider to
 * BringAdModule.providesRetrofitBringRecommendationsService. get() resolves Retrofit and delegates
 * to the static method, which also guards against null, while create() only stores the provider
 * without calling it.
 */
package ch.evtevex.bring.ad.dagger;

import ch.evtevex.bring.ad.recommendations.rest.retrofit.service.RetrofitBringRecommendationsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringAdModule_ProvidesRetrofitBringRecommendationsServiceFactory implements Factory<RetrofitBringRecommendationsService> {
  private final Provider<Retrofit> retrofitProvider;

  public BringAdModule_ProvidesRetrofitBringRecommendationsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitBringRecommendationsService get() {
    // A Retrofit is fetched on every call and the module method runs again, so this factory does
    // not reuse an earlier service.
    return providesRetrofitBringRecommendationsService(retrofitProvider.get());
  }

  public static BringAdModule_ProvidesRetrofitBringRecommendationsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BringAdModule_ProvidesRetrofitBringRecommendationsServiceFactory(retrofitProvider);
  }

  public static RetrofitBringRecommendationsService providesRetrofitBringRecommendationsService(
      Retrofit retrofit) {
    // Rejects a null service with a NullPointerException whose message names the non-nullable
    // provides contract; any other result is returned unchanged.
    return Preconditions.checkNotNull(BringAdModule.providesRetrofitBringRecommendationsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
