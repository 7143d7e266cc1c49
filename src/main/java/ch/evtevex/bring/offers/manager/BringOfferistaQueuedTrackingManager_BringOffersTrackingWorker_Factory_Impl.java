package ch.evtevex.bring.offers.manager;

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
public final class BringOfferistaQueuedTrackingManager_BringOffersTrackingWorker_Factory_Impl implements BringWorkerFactory {
  public final BringOfferistaQueuedTrackingManager_BringOffersTrackingWorker_Factory delegateFactory;

  public BringOfferistaQueuedTrackingManager_BringOffersTrackingWorker_Factory_Impl(
      BringOfferistaQueuedTrackingManager_BringOffersTrackingWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BringBaseRxWorker create(Context appContext, WorkerParameters params) {
    return new BringOfferistaQueuedTrackingManager.BringOffersTrackingWorker(appContext, params, delegateFactory.trackingTriggerProvider.get());
  }
}
