/*
 * Dagger factory that builds a BringUserService from three providers: user settings, the retrofit
 * user service and the retrofit auth service. The constructor and the static create method only
 * store the providers. Each get call asks every provider once and passes the results to a new
 * BringUserService, so this class caches no instance and any sharing of dependencies comes from
 * the providers themselves.
 */
package ch.evtevex.bring.core.rest.service;

import ch.evtevex.bring.core.rest.retrofit.service.RetrofitBringUserService;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringUserService_Factory implements Factory<BringUserService> {
  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<RetrofitBringUserService> retrofitBringUserServiceProvider;

  private final Provider<RetrofitBringAuthService> retrofitBringAuthServiceProvider;

  public BringUserService_Factory(Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<RetrofitBringUserService> retrofitBringUserServiceProvider,
      Provider<RetrofitBringAuthService> retrofitBringAuthServiceProvider) {
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.retrofitBringUserServiceProvider = retrofitBringUserServiceProvider;
    this.retrofitBringAuthServiceProvider = retrofitBringAuthServiceProvider;
  }

  @Override
  public BringUserService get() {
    // Provider values are passed in the BringUserService constructor order: settings, user
    // service, auth service.
    return new BringUserService(bringUserSettingsProvider.get(), retrofitBringUserServiceProvider.get(), retrofitBringAuthServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a fresh factory holding the same three
   * providers.
   */
  public static BringUserService_Factory create(Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<RetrofitBringUserService> retrofitBringUserServiceProvider,
      Provider<RetrofitBringAuthService> retrofitBringAuthServiceProvider) {
    return new BringUserService_Factory(bringUserSettingsProvider, retrofitBringUserServiceProvider, retrofitBringAuthServiceProvider);
  }
}
