/*
 * Creates a BringLocalSearchStore on each get() from the item search service and cached JSON
 * storage. It links the service type built by BringItemSearchService_Factory to the manager that
 * BringItemSearchManager_Factory builds.
 */
package ch.evtevex.bring.search.itemsearch.store;

import ch.evtevex.bring.persistence.files.BringCachedJsonStorage;
import ch.evtevex.bring.search.itemsearch.rest.BringItemSearchService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringLocalSearchStore_Factory implements Factory<BringLocalSearchStore> {
  private final Provider<BringItemSearchService> itemSearchServiceProvider;

  private final Provider<BringCachedJsonStorage> cachedJsonStorageProvider;

  public BringLocalSearchStore_Factory(Provider<BringItemSearchService> itemSearchServiceProvider,
      Provider<BringCachedJsonStorage> cachedJsonStorageProvider) {
    this.itemSearchServiceProvider = itemSearchServiceProvider;
    this.cachedJsonStorageProvider = cachedJsonStorageProvider;
  }

  @Override
  public BringLocalSearchStore get() {
    // Providers are read in constructor order, the search service before the storage, on every
    // call.
    return new BringLocalSearchStore(itemSearchServiceProvider.get(), cachedJsonStorageProvider.get());
  }

  public static BringLocalSearchStore_Factory create(
      Provider<BringItemSearchService> itemSearchServiceProvider,
      Provider<BringCachedJsonStorage> cachedJsonStorageProvider) {
    // Equivalent to calling the constructor.
    return new BringLocalSearchStore_Factory(itemSearchServiceProvider, cachedJsonStorageProvider);
  }
}
