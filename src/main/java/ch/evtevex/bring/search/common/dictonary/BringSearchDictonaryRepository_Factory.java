/*
 * Dagger factory that builds a new BringSearchDictonaryRepository per get() call, asking its
 * provider for the BringDictonaryLoader at that moment rather than at construction.
 */
package ch.evtevex.bring.search.common.dictonary;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSearchDictonaryRepository_Factory implements Factory {
  public final Provider<BringDictonaryLoader> dictonaryLoaderProvider;

  public BringSearchDictonaryRepository_Factory(
      Provider<BringDictonaryLoader> dictonaryLoaderProvider) {
    this.dictonaryLoaderProvider = dictonaryLoaderProvider;
  }

  @Override
  public final Object get() {
    return new BringSearchDictonaryRepository(dictonaryLoaderProvider.get());
  }
}
