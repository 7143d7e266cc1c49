/*
 * Dagger factory for BringUserSignInSignUpManager that holds one provider per constructor
 * dependency: user service, auth service, local token store, user settings and crash reporting.
 * Construction only stores the providers. Each get call resolves all five and builds a new
 * manager, so whether dependencies are shared depends on the providers, not on this class. It sits
 * in the manager's package, which lets it call the manager's package-private injected constructor.
 */
package ch.evtevex.bring.core.rest.service;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringAuthService;
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringUserSignInSignUpManager_Factory implements Factory<BringUserSignInSignUpManager> {
  private final Provider<BringUserService> bringUserServiceProvider;

  private final Provider<BringAuthService> bringAuthServiceProvider;

  /**
   * Supplies the token store that the manager keeps in its bringLocalAccountStore field.
   */
  private final Provider<BringLocalApiTokenStore> bringLocalAccountStoreProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  public BringUserSignInSignUpManager_Factory(Provider<BringUserService> bringUserServiceProvider,
      Provider<BringAuthService> bringAuthServiceProvider,
      Provider<BringLocalApiTokenStore> bringLocalAccountStoreProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.bringUserServiceProvider = bringUserServiceProvider;
    this.bringAuthServiceProvider = bringAuthServiceProvider;
    this.bringLocalAccountStoreProvider = bringLocalAccountStoreProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringUserSignInSignUpManager get() {
    // Arguments follow the manager constructor order: user service, auth service, token store,
    // settings, crash reporting. All five types differ, so a misordered argument fails to compile
    // rather than wiring the wrong dependency.
    return new BringUserSignInSignUpManager(bringUserServiceProvider.get(), bringAuthServiceProvider.get(), bringLocalAccountStoreProvider.get(), bringUserSettingsProvider.get(), crashReportingProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static BringUserSignInSignUpManager_Factory create(
      Provider<BringUserService> bringUserServiceProvider,
      Provider<BringAuthService> bringAuthServiceProvider,
      Provider<BringLocalApiTokenStore> bringLocalAccountStoreProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    return new BringUserSignInSignUpManager_Factory(bringUserServiceProvider, bringAuthServiceProvider, bringLocalAccountStoreProvider, bringUserSettingsProvider, crashReportingProvider);
  }
}
