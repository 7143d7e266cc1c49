/*
 * Holds the two dependencies a ManageMembersViewModel needs: the interactor factory and a crash
 * reporting provider, which is accepted as the Firebase module's factory. The class declares no
 * get() and implements no Factory interface, so it only stores these references.
 */
package ch.evtevex.bring.activities.members;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Provider;

public final class ManageMembersViewModel_Factory {
  public final ManageMembersInteractor_Factory interactorProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public ManageMembersViewModel_Factory(
      ManageMembersInteractor_Factory interactorProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.interactorProvider = interactorProvider;
    this.crashReportingProvider = crashReportingProvider;
  }
}
