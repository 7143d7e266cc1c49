/*
 * Adapts a TrackingWorker_Factory to BringWorkerFactory, so the work framework can create
 * TrackingWorker instances with runtime arguments.
 */
package ch.evtevex.common.tracking.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import ch.evtevex.bring.work.BringBaseRxWorker;
import ch.evtevex.bring.work.BringWorkerFactory;
import ch.evtevex.common.tracking.manger.TrackingManager;

import dagger.internal.Provider;

public final class TrackingWorker_Factory_Impl implements BringWorkerFactory {
  public final TrackingWorker_Factory delegateFactory;

  public TrackingWorker_Factory_Impl(TrackingWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final BringBaseRxWorker create(Context context, WorkerParameters workerParameters) {
    // Only the delegate's trackingTriggerProvider field is read and cast to Provider; the
    // delegate's own get() is never called, and its provider must yield a TrackingManager.
    TrackingManager trackingManager = (TrackingManager) ((Provider) delegateFactory.trackingTriggerProvider).get();
    return new TrackingWorker(context, workerParameters, trackingManager);
  }
}
