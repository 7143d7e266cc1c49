/*
 * Supplies BringLocalSpecificationStore instances, each built from a specification service and a
 * cached JSON storage, both pulled from their providers only when get() runs.
 */
package ch.evtevex.bring.prediction.specification.store;

import ch.evtevex.bring.prediction.specification.rest.BringSpecificationService;
import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalSpecificationStore_Factory implements Factory {
   public final Provider<BringSpecificationService> serviceProvider;

   public final Provider<CachedJsonStorage> cachedJsonStorageProvider;

   /**
    * The storage provider comes first here while the store's constructor takes the service first;
    * get() maps them by field, not by parameter position.
    */
   public BringLocalSpecificationStore_Factory(CachedJsonStorage_Factory cachedJsonStorageProvider,
       Provider serviceProvider) {
      this.serviceProvider = serviceProvider;
      this.cachedJsonStorageProvider = cachedJsonStorageProvider;
   }

   @Override
   public final Object get() {
      return new BringLocalSpecificationStore(serviceProvider.get(), cachedJsonStorageProvider.get());
   }
}
