/*
 * Builds a BringLocalSearchStore on each get() call from two held providers, asking each for its
 * dependency at that moment. The factory caches nothing itself, so every call yields a new store.
 */
package ch.evtevex.bring.search.common.store;

import ch.evtevex.bring.search.common.rest.BringItemSearchService;
import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A provider-instance that will get an instance of {@link BringLocalSearchStore}
 * with dependencies resolved by Dagger.
 */
public final class BringLocalSearchStore_Factory
    implements Factory<BringLocalSearchStore> {

  @Override
  public BringLocalSearchStore get() {
    return new BringLocalSearchStore(
        itemSearchServiceProvider.get(), cachedJsonStorageProvider.get());
  }

   public final Provider<BringItemSearchService> itemSearchServiceProvider;

   public final Provider<CachedJsonStorage> cachedJsonStorageProvider;

   /**
    * Takes the storage provider first and the search-service provider second, which is the reverse
    * of the order get() hands them to the store constructor.
    */
   public BringLocalSearchStore_Factory(
      CachedJsonStorage_Factory cachedJsonStorageProvider, Provider<BringItemSearchService> itemSearchServiceProvider) {
    this.itemSearchServiceProvider = itemSearchServiceProvider;
    this.cachedJsonStorageProvider = cachedJsonStorageProvider;
  }
}
