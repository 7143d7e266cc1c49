/*
 * Lets the work system's BringWorkerFactory create upload-image workers. Each worker receives the
 * framework's context and parameters plus a detail manager.
 */
package ch.evtevex.bring.core.itemdetails;

import android.content.Context;

import androidx.work.WorkerParameters;

import ch.evtevex.bring.work.BringBaseRxWorker;
import ch.evtevex.bring.work.BringWorkerFactory;

public final class BringUploadItemDetailImageWorker_Factory_Impl implements BringWorkerFactory {
  public final BringUploadItemDetailImageWorker_Factory delegateFactory;

  public BringUploadItemDetailImageWorker_Factory_Impl(
      BringUploadItemDetailImageWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final BringBaseRxWorker create(Context context, WorkerParameters workerParams) {
    // The manager factory is read through the delegate's field on every call. That factory's get()
    // always builds a new manager, so each worker gets its own instance.
    return new BringUploadItemDetailImageWorker(context, workerParams, (BringListItemDetailManager) delegateFactory.itemDetailManagerProvider.get());
  }
}
