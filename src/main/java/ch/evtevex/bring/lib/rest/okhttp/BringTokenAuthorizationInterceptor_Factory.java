/*
 * Dagger factory that builds a BringTokenAuthorizationInterceptor from seven providers. Nothing is
 * resolved at construction; each get() pulls every dependency from its provider at that moment and
 * returns a new interceptor, so separate get() calls yield interceptors with separate token
 * caches.
 */
package ch.evtevex.bring.lib.rest.okhttp;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.retrofit.BringRefreshTokenService;
import ch.evtevex.bring.lib.rest.service.BringAuthService;
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringTokenAuthorizationInterceptor_Factory implements Factory<BringTokenAuthorizationInterceptor> {
  /**
   * One provider per constructor parameter of the interceptor; each is held, not called, until
   * get().
   */
  private final Provider<BringLocalApiTokenStore> bringLocalAccountStoreProvider;

  private final Provider<BringRefreshTokenService> bringRefreshTokenServiceProvider;

  private final Provider<BringAuthorizationFailedHandler> authorizationFailedHandlerProvider;

  private final Provider<BringAuthService> authServiceProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * Stores the providers only; no dependency is created here, so none is touched until get() runs.
   */
  public BringTokenAuthorizationInterceptor_Factory(
      Provider<BringLocalApiTokenStore> bringLocalAccountStoreProvider,
      Provider<BringRefreshTokenService> bringRefreshTokenServiceProvider,
      Provider<BringAuthorizationFailedHandler> authorizationFailedHandlerProvider,
      Provider<BringAuthService> authServiceProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<Gson> gsonProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.bringLocalAccountStoreProvider = bringLocalAccountStoreProvider;
    this.bringRefreshTokenServiceProvider = bringRefreshTokenServiceProvider;
    this.authorizationFailedHandlerProvider = authorizationFailedHandlerProvider;
    this.authServiceProvider = authServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.gsonProvider = gsonProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  /**
   * Arguments follow the interceptor constructor's parameter order: token store, refresh service,
   * failure handler, auth service, user settings, Gson, crash reporting. Keep them in step if that
   * constructor changes.
   */
  @Override
  public BringTokenAuthorizationInterceptor get() {
    return new BringTokenAuthorizationInterceptor(bringLocalAccountStoreProvider.get(), bringRefreshTokenServiceProvider.get(), authorizationFailedHandlerProvider.get(), authServiceProvider.get(), userSettingsProvider.get(), gsonProvider.get(), crashReportingProvider.get());
  }

  /**
   * Static entry point that wraps the same seven providers in a new factory, equivalent to calling
   * the constructor directly.
   */
  public static BringTokenAuthorizationInterceptor_Factory create(
      Provider<BringLocalApiTokenStore> bringLocalAccountStoreProvider,
      Provider<BringRefreshTokenService> bringRefreshTokenServiceProvider,
      Provider<BringAuthorizationFailedHandler> authorizationFailedHandlerProvider,
      Provider<BringAuthService> authServiceProvider,
      Provider<BringUserSettings> userSettingsProvider, Provider<Gson> gsonProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    return new BringTokenAuthorizationInterceptor_Factory(bringLocalAccountStoreProvider, bringRefreshTokenServiceProvider, authorizationFailedHandlerProvider, authServiceProvider, userSettingsProvider, gsonProvider, crashReportingProvider);
  }
}
