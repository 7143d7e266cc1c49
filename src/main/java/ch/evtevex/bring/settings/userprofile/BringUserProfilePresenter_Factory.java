/*
 * Produces a new BringUserProfilePresenter on each get() call from an interactor and a crash
 * reporter.
 */
package ch.evtevex.bring.settings.userprofile;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BringUserProfilePresenter_Factory implements Factory {
  // Kept as the concrete interactor factory, whose get() returns Object, which is why get() below
  // needs the cast. Since that factory always builds a new interactor, each presenter gets its
  // own.
  public final BringUserProfileInteractor_Factory interactorProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public BringUserProfilePresenter_Factory(BringUserProfileInteractor_Factory interactorProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.interactorProvider = interactorProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public final Object get() {
    return new BringUserProfilePresenter((BringUserProfileInteractor) interactorProvider.get(), crashReportingProvider.get());
  }
}
