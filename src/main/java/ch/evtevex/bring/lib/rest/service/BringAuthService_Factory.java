/*
 * Dagger factory that builds a new BringAuthService on every get() call, taking the Retrofit auth
 * service from the provider at that moment rather than at construction.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringAuthService_Factory implements Factory<BringAuthService> {
  private final Provider<RetrofitBringAuthService> retrofitBringAuthServiceProvider;

  public BringAuthService_Factory(Provider<RetrofitBringAuthService> retrofitBringAuthServiceProvider) {
    this.retrofitBringAuthServiceProvider = retrofitBringAuthServiceProvider;
  }

  @Override
  public BringAuthService get() {
    return new BringAuthService(retrofitBringAuthServiceProvider.get());
  }

  /**
   * Static entry point for wiring; it only stores the provider and resolves nothing yet.
   */
  public static BringAuthService_Factory create(
      Provider<RetrofitBringAuthService> retrofitBringAuthServiceProvider) {
    return new BringAuthService_Factory(retrofitBringAuthServiceProvider);
  }
}
