/*
 * Builds the worker's assisted factory. It hands the item detail store provider itself to the new
 * factory rather than a resolved store, so the store is only fetched later, when a worker is
 * created.
 */
package ch.evtevex.bring.core.itemdetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringUploadItemDetailImageWorker_AssistedFactory_Factory implements Factory<BringUploadItemDetailImageWorker_AssistedFactory> {
  private final Provider<BringLocalListItemDetailStore> bringLocalListItemDetailStoreProvider;

  public BringUploadItemDetailImageWorker_AssistedFactory_Factory(
      Provider<BringLocalListItemDetailStore> bringLocalListItemDetailStoreProvider) {
    this.bringLocalListItemDetailStoreProvider = bringLocalListItemDetailStoreProvider;
  }

  @Override
  public BringUploadItemDetailImageWorker_AssistedFactory get() {
    // A new assisted factory is made on every get, and all of them share the same store provider.
    return new BringUploadItemDetailImageWorker_AssistedFactory(bringLocalListItemDetailStoreProvider);
  }

  public static BringUploadItemDetailImageWorker_AssistedFactory_Factory create(
      Provider<BringLocalListItemDetailStore> bringLocalListItemDetailStoreProvider) {
    return new BringUploadItemDetailImageWorker_AssistedFactory_Factory(bringLocalListItemDetailStoreProvider);
  }
}
