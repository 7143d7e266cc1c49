/*
 * Supplies a RetrofitStatisticsService to the Dagger graph. get() takes a Retrofit instance from
 * the stored provider and passes it to the static module method, which is required to return a
 * non-null service.
 */
package ch.evtevex.bring.settings.statistics.dagger;

import ch.evtevex.bring.settings.statistics.retrofit.RetrofitStatisticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringStatisticsModule_ProvidesRetrofitStatisticsServiceFactory implements Factory<RetrofitStatisticsService> {
  private final Provider<Retrofit> retrofitProvider;

  public BringStatisticsModule_ProvidesRetrofitStatisticsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitStatisticsService get() {
    // Each time get() runs, the provider is asked again and the module method is called again.
    return providesRetrofitStatisticsService(retrofitProvider.get());
  }

  public static BringStatisticsModule_ProvidesRetrofitStatisticsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BringStatisticsModule_ProvidesRetrofitStatisticsServiceFactory(retrofitProvider);
  }

  public static RetrofitStatisticsService providesRetrofitStatisticsService(Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message when the module method returns
    // null.
    return Preconditions.checkNotNull(BringStatisticsModule.providesRetrofitStatisticsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
