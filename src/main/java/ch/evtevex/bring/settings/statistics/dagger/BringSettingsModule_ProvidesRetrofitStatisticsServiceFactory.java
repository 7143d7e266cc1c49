/*
 * Turns the shared Retrofit instance into a RetrofitStatisticsService implementation each time
 * Dagger asks for one.
 */
package ch.evtevex.bring.settings.statistics.dagger;

import ch.evtevex.bring.settings.statistics.retrofit.RetrofitStatisticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringSettingsModule_ProvidesRetrofitStatisticsServiceFactory implements Factory {
  public final Provider<Retrofit> retrofitProvider;

  public BringSettingsModule_ProvidesRetrofitStatisticsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    Retrofit retrofit = retrofitProvider.get();
    // retrofit.create builds a proxy for the interface. checkNotNullFromProvides makes a null
    // result fail right here instead of being injected.
    return Preconditions.checkNotNullFromProvides(retrofit.create(RetrofitStatisticsService.class));
  }
}
