/*
 * Builds a BringAuthService on each get() call from two providers: the value from
 * retrofitBringAuthServiceProvider, cast to RetrofitBringAuthService, and the crash reporter from
 * crashReportingProvider.
 */
package ch.evtevex.bring.security.account.rest;

import ch.evtevex.bring.core.user.persistence.ProfilePictureStorage_Factory;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringAuthService_Factory implements Factory {
  public final ProfilePictureStorage_Factory retrofitBringAuthServiceProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public BringAuthService_Factory(ProfilePictureStorage_Factory retrofitBringAuthServiceProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.retrofitBringAuthServiceProvider = retrofitBringAuthServiceProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public final Object get() {
    // Both providers are asked again on every call, so they decide whether instances are shared. A
    // value that is not a RetrofitBringAuthService fails here with ClassCastException.
    return new BringAuthService((RetrofitBringAuthService) retrofitBringAuthServiceProvider.get(), crashReportingProvider.get());
  }
}
