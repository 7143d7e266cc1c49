/*
 * Dagger factory for BringSearchUnmappedItemMapper; each get() call requests a
 * BringSearchDictonaryRepository from the stored provider and wraps it in a new mapper, so the
 * factory itself holds no mapper.
 */
package ch.evtevex.bring.search.common.dictonary;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSearchUnmappedItemMapper_Factory implements Factory {
  public final Provider<BringSearchDictonaryRepository> searchDictonaryRepositoryProvider;

  public BringSearchUnmappedItemMapper_Factory(
      Provider<BringSearchDictonaryRepository> searchDictonaryRepositoryProvider) {
    this.searchDictonaryRepositoryProvider = searchDictonaryRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new BringSearchUnmappedItemMapper(searchDictonaryRepositoryProvider.get());
  }
}
