/*
 * Assembles a BringAuthenticationManager on every get() call from six held dependencies: an auth
 * service, a local API token store, user settings, crash reporting, a logout handler and a binary
 * feature toggle. Each get() asks every provider anew, and the factory keeps no instance between
 * calls. Four constructor parameters are concrete module or class factories.
 */
package ch.evtevex.bring.security.account;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesUserSettingsFactory;
import ch.evtevex.bring.security.account.rest.BringAuthService;
import ch.evtevex.bring.security.dagger.BringSecurityModule_ProvidesToggleInvalidTokenHandlingFactory;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;
import ch.evtevex.common.lib.preferences.UserSettings;
import ch.evtevex.common.security.store.LocalApiTokenStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A provider-instance that will get an instance of {@link BringAuthenticationManager}
 * with dependencies resolved by Dagger.
 */
public final class BringAuthenticationManager_Factory
    implements Factory<BringAuthenticationManager> {

  @Override
  public BringAuthenticationManager get() {
    // Arguments go in the constructor's fixed order: service, token store, settings, crash
    // reporting, logout handler, toggle. The last two are cast from their factories' results and
    // throw ClassCastException if those are of another type.
    return new BringAuthenticationManager(
        bringAuthServiceProvider.get(),
        bringLocalAccountStoreProvider.get(),
        userSettingsProvider.get(),
        crashReportingProvider.get(),
        (BringUserLogoutHandler) logoutHandlerProvider.get(),
        (BinaryFeatureToggle) logoutUserWithInvalidRefreshTokenProvider.get());
  }

   public final Provider<BringAuthService> bringAuthServiceProvider;

   public final Provider<LocalApiTokenStore> bringLocalAccountStoreProvider;

   public final Provider<UserSettings> userSettingsProvider;

   public final Provider<BringCrashReporting> crashReportingProvider;

   public final BringUserLogoutHandler_Factory logoutHandlerProvider;

   public final BringSecurityModule_ProvidesToggleInvalidTokenHandlingFactory logoutUserWithInvalidRefreshTokenProvider;

   /**
    * userSettingsProvider and crashReportingProvider arrive as specific module factories but are
    * kept as plain Provider fields, so get() depends only on their Provider contract.
    */
   public BringAuthenticationManager_Factory(
      Provider<BringAuthService> bringAuthServiceProvider,
      Provider<LocalApiTokenStore> bringLocalAccountStoreProvider,
      BringLibModule_ProvidesUserSettingsFactory userSettingsProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
      BringUserLogoutHandler_Factory logoutHandlerProvider,
      BringSecurityModule_ProvidesToggleInvalidTokenHandlingFactory logoutUserWithInvalidRefreshTokenProvider) {
    this.bringAuthServiceProvider = bringAuthServiceProvider;
    this.bringLocalAccountStoreProvider = bringLocalAccountStoreProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.logoutHandlerProvider = logoutHandlerProvider;
    this.logoutUserWithInvalidRefreshTokenProvider = logoutUserWithInvalidRefreshTokenProvider;
  }
}
