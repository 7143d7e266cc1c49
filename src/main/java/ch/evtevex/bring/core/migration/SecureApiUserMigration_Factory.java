/*
 * Builds a SecureApiUserMigration from the authentication manager, user settings and crash
 * reporting, asking each provider once per get() and returning a new migration every time.
 */
package ch.evtevex.bring.core.migration;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.security.account.BringAuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SecureApiUserMigration_Factory implements Factory<SecureApiUserMigration> {
  public final Provider<BringAuthenticationManager> bringAuthenticationManagerProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * Only crash reporting is passed as a concrete module factory; the other two are ordinary
   * providers.
   */
  public SecureApiUserMigration_Factory(
      Provider<BringAuthenticationManager> bringAuthenticationManagerProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.bringAuthenticationManagerProvider = bringAuthenticationManagerProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public SecureApiUserMigration get() {
    // Arguments follow the constructor order: authentication manager, user settings, crash
    // reporting.
    return new SecureApiUserMigration(bringAuthenticationManagerProvider.get(), bringUserSettingsProvider.get(), crashReportingProvider.get());
  }
}
