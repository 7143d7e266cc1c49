/*
 * Creates BringUploadItemDetailImageWorker instances. The Context and WorkerParameters arrive per
 * call, while the item detail store comes from an injected provider.
 */
package ch.evtevex.bring.core.itemdetails;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import javax.inject.Inject;
import javax.inject.Provider;

public final class BringUploadItemDetailImageWorker_AssistedFactory implements BringUploadItemDetailImageWorker.Factory {
  private final Provider<BringLocalListItemDetailStore> bringLocalListItemDetailStore;

  @Inject
  public BringUploadItemDetailImageWorker_AssistedFactory(
      Provider<BringLocalListItemDetailStore> bringLocalListItemDetailStore) {
    this.bringLocalListItemDetailStore = bringLocalListItemDetailStore;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters parameters) {
    // The store is pulled from the provider at each create, so every worker gets whatever instance
    // the provider yields at that time.
    return new BringUploadItemDetailImageWorker(context, parameters, bringLocalListItemDetailStore.get());
  }
}
