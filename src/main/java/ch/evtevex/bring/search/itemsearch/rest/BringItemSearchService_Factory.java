/*
 * Creates a new BringItemSearchService on every get() from a Retrofit item search service, an S3
 * service and crash reporting, each drawn from its provider at that moment.
 */
package ch.evtevex.bring.search.itemsearch.rest;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringS3Service;
import ch.evtevex.bring.search.itemsearch.rest.retrofit.RetrofitBringItemSearchService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringItemSearchService_Factory implements Factory<BringItemSearchService> {
  /**
   * Yields a RetrofitBringItemSearchService, the type the search module's factory checks for null
   * before returning.
   */
  private final Provider<RetrofitBringItemSearchService> restProvider;

  private final Provider<RetrofitBringS3Service> s3ServiceProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  public BringItemSearchService_Factory(Provider<RetrofitBringItemSearchService> restProvider,
      Provider<RetrofitBringS3Service> s3ServiceProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.restProvider = restProvider;
    this.s3ServiceProvider = s3ServiceProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringItemSearchService get() {
    // Argument order mirrors the service constructor: REST service, S3 service, then crash
    // reporting.
    return new BringItemSearchService(restProvider.get(), s3ServiceProvider.get(), crashReportingProvider.get());
  }

  public static BringItemSearchService_Factory create(
      Provider<RetrofitBringItemSearchService> restProvider,
      Provider<RetrofitBringS3Service> s3ServiceProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    // Static counterpart of the constructor for callers holding only providers.
    return new BringItemSearchService_Factory(restProvider, s3ServiceProvider, crashReportingProvider);
  }
}
