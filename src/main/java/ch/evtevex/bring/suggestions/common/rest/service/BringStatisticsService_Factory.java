/*
 * Dagger Factory that builds a BringStatisticsService around the Retrofit statistics service. It
 * stores only the provider, and each get() resolves that provider and constructs a fresh service.
 * Whether the Retrofit instance is shared between those services is decided by the binding behind
 * the provider, not by this class.
 */
package ch.evtevex.bring.suggestions.common.rest.service;

import ch.evtevex.bring.suggestions.common.rest.retrofit.service.RetrofitBringStatisticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringStatisticsService_Factory implements Factory<BringStatisticsService> {
  private final Provider<RetrofitBringStatisticsService> retrofitBringStatisticsServiceProvider;

  public BringStatisticsService_Factory(Provider<RetrofitBringStatisticsService> retrofitBringStatisticsServiceProvider) {
    this.retrofitBringStatisticsServiceProvider = retrofitBringStatisticsServiceProvider;
  }

  @Override
  public BringStatisticsService get() {
    return new BringStatisticsService(retrofitBringStatisticsServiceProvider.get());
  }

  /**
   * Static shortcut for the constructor, taking the same single provider.
   */
  public static BringStatisticsService_Factory create(Provider<RetrofitBringStatisticsService> retrofitBringStatisticsServiceProvider) {
    return new BringStatisticsService_Factory(retrofitBringStatisticsServiceProvider);
  }
}
