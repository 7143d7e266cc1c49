/*
 * Holds the two providers needed to build a BringSyncPendingRequestsWorker but exposes no get().
 * The worker also needs a Context and WorkerParameters that exist only at run time, so
 * BringSyncPendingRequestsWorker_Factory_Impl reads these public fields directly.
 */
package ch.evtevex.bring.core.listcontent.rest;

import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Provider;

public final class BringSyncPendingRequestsWorker_Factory {
  public final Provider<BringListSyncManager> bringListSyncManagerProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public BringSyncPendingRequestsWorker_Factory(
      Provider<BringListSyncManager> bringListSyncManagerProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.bringListSyncManagerProvider = bringListSyncManagerProvider;
    this.crashReportingProvider = crashReportingProvider;
  }
}
