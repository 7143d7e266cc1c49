/*
 * Dagger factory that builds BringRefreshTokenService from providers of its three dependencies.
 * Each call to get() asks every provider for a value and constructs a new service, so any scoping
 * or reuse depends on the providers passed in. create() only wraps the providers, while
 * newInstance() builds a service directly from ready instances without going through any provider.
 */
package ch.evtevex.bring.lib.rest.retrofit;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringRefreshTokenService_Factory implements Factory<BringRefreshTokenService> {
  private final Provider<RetrofitBringAuthService> retrofitBringAuthServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public BringRefreshTokenService_Factory(
      Provider<RetrofitBringAuthService> retrofitBringAuthServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.retrofitBringAuthServiceProvider = retrofitBringAuthServiceProvider;
    this.gsonProvider = gsonProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringRefreshTokenService get() {
    // Arguments are passed in the constructor's parameter order: auth service, Gson, crash
    // reporting.
    return new BringRefreshTokenService(
        retrofitBringAuthServiceProvider.get(), gsonProvider.get(), crashReportingProvider.get());
  }

  public static BringRefreshTokenService_Factory create(
      Provider<RetrofitBringAuthService> retrofitBringAuthServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    return new BringRefreshTokenService_Factory(
        retrofitBringAuthServiceProvider, gsonProvider, crashReportingProvider);
  }

  public static BringRefreshTokenService newInstance(
      RetrofitBringAuthService retrofitBringAuthService,
      Gson gson,
      BringCrashReporting crashReporting) {
    return new BringRefreshTokenService(retrofitBringAuthService, gson, crashReporting);
  }
}
