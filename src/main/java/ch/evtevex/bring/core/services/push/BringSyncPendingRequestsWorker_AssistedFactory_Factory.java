/*
 * Supplies the injection graph with BringSyncPendingRequestsWorker_AssistedFactory objects. It
 * passes the two providers along unchanged rather than resolving them, so the list sync manager
 * and crash reporting are only fetched once a worker is created. It can be built through the
 * public constructor or through the static create method, and both keep the same pair of
 * providers.
 */
package ch.evtevex.bring.core.services.push;

import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory fuer {@link BringSyncPendingRequestsWorker_AssistedFactory}.
 */
public final class BringSyncPendingRequestsWorker_AssistedFactory_Factory implements Factory<BringSyncPendingRequestsWorker_AssistedFactory> {
  private final Provider<BringListSyncManager> bringListSyncManagerProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  public BringSyncPendingRequestsWorker_AssistedFactory_Factory(
      Provider<BringListSyncManager> bringListSyncManagerProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.bringListSyncManagerProvider = bringListSyncManagerProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringSyncPendingRequestsWorker_AssistedFactory get() {
    // Each call builds a new assisted factory and hands over the providers themselves, not their
    // values.
    return new BringSyncPendingRequestsWorker_AssistedFactory(bringListSyncManagerProvider, crashReportingProvider);
  }

  public static BringSyncPendingRequestsWorker_AssistedFactory_Factory create(
      Provider<BringListSyncManager> bringListSyncManagerProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    // Gives the same result as calling the constructor with these two providers.
    return new BringSyncPendingRequestsWorker_AssistedFactory_Factory(bringListSyncManagerProvider, crashReportingProvider);
  }
}
