/*
 * Holds the three dependency sources a BringListActivitystreamViewModel needs but builds nothing
 * itself, since it has no get method. The view-model factory implementation reads these public
 * fields whenever it creates a view model. The crash-reporting source is a module factory that
 * must be assignable to Provider, because it is stored in a Provider field.
 */
package ch.evtevex.bring.listactivitystream.presentation.viewmodel;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.listactivitystream.domain.BringListActivitystreamInteractor_Factory;
import ch.evtevex.bring.listactivitystream.tracking.ListActivitystreamTrackingManager;

import dagger.internal.Provider;

public final class BringListActivitystreamViewModel_Factory {
  public final BringListActivitystreamInteractor_Factory interactorProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public final Provider<ListActivitystreamTrackingManager> listActivityTrackingManagerProvider;

  public BringListActivitystreamViewModel_Factory(
      BringListActivitystreamInteractor_Factory interactorProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
      Provider listActivityTrackingManagerProvider) {
    this.interactorProvider = interactorProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.listActivityTrackingManagerProvider = listActivityTrackingManagerProvider;
  }
}
