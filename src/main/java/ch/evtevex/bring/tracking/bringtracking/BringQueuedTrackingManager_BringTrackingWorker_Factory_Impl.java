package ch.evtevex.bring.tracking.bringtracking;

import android.content.Context;

import androidx.work.WorkerParameters;

import ch.evtevex.bring.work.BringBaseRxWorker;
import ch.evtevex.bring.work.BringWorkerFactory;

import javax.annotation.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringQueuedTrackingManager_BringTrackingWorker_Factory_Impl implements BringWorkerFactory {
  public final BringQueuedTrackingManager_BringTrackingWorker_Factory delegateFactory;

  public BringQueuedTrackingManager_BringTrackingWorker_Factory_Impl(
      BringQueuedTrackingManager_BringTrackingWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BringBaseRxWorker create(Context appContext, WorkerParameters params) {
    BringTrackingManager trackingManager = delegateFactory.trackingTriggerProvider.get();
    return new BringQueuedTrackingManager.BringTrackingWorker(appContext, params, trackingManager);
  }
}
