/*
 * Builds the statistics service from a Retrofit instance. get asks the stored provider for
 * Retrofit on each call and passes it to the static method, which calls the module and refuses a
 * null result.
 */
package ch.evtevex.bring.suggestions.common.dagger;

import ch.evtevex.bring.suggestions.common.rest.retrofit.service.RetrofitBringStatisticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringSuggestionsModule_ProvidesRetrofitBringStatisticsServiceFactory implements Factory<RetrofitBringStatisticsService> {
  private final Provider<Retrofit> retrofitProvider;

  public BringSuggestionsModule_ProvidesRetrofitBringStatisticsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitBringStatisticsService get() {
    return providesRetrofitBringStatisticsService(retrofitProvider.get());
  }

  /**
   * Wraps the given provider in a new factory; the provider is not called until get runs.
   */
  public static BringSuggestionsModule_ProvidesRetrofitBringStatisticsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BringSuggestionsModule_ProvidesRetrofitBringStatisticsServiceFactory(retrofitProvider);
  }

  /**
   * A null return from the module throws a NullPointerException carrying the message below,
   * instead of handing null to the caller.
   */
  public static RetrofitBringStatisticsService providesRetrofitBringStatisticsService(
      Retrofit retrofit) {
    return Preconditions.checkNotNull(BringSuggestionsModule.providesRetrofitBringStatisticsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
