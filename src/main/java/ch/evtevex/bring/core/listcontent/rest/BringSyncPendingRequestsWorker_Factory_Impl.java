/*
 * Adapts the delegate factory to BringWorkerFactory, so a worker can be built from the Context and
 * WorkerParameters passed to create().
 */
package ch.evtevex.bring.core.listcontent.rest;

import android.content.Context;

import androidx.work.WorkerParameters;

import ch.evtevex.bring.work.BringBaseRxWorker;
import ch.evtevex.bring.work.BringWorkerFactory;

public final class BringSyncPendingRequestsWorker_Factory_Impl implements BringWorkerFactory {
  public final BringSyncPendingRequestsWorker_Factory delegateFactory;

  public BringSyncPendingRequestsWorker_Factory_Impl(
      BringSyncPendingRequestsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BringBaseRxWorker create(Context context, WorkerParameters parameters) {
    // The run-time arguments come first. The sync manager and crash reporting are then fetched
    // from the delegate's providers during this call, so each create() builds a new worker.
    return new BringSyncPendingRequestsWorker(context, parameters,
        delegateFactory.bringListSyncManagerProvider.get(),
        delegateFactory.crashReportingProvider.get());
  }
}
