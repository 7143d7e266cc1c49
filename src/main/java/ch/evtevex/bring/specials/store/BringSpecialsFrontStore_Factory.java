/*
 * Dagger factory that builds a new BringSpecialsFrontStore on every get, feeding it whatever
 * CachedJsonStorage the stored provider returns at that moment.
 */
package ch.evtevex.bring.specials.store;

import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSpecialsFrontStore_Factory implements Factory {
  /**
   * Typed as a generic Provider, though the constructor only accepts a CachedJsonStorage_Factory.
   */
  public final Provider<CachedJsonStorage> cachedJsonStorageProvider;

  public BringSpecialsFrontStore_Factory(
      CachedJsonStorage_Factory cachedJsonStorageProvider) {
    this.cachedJsonStorageProvider = cachedJsonStorageProvider;
  }

  @Override
  public final Object get() {
    return new BringSpecialsFrontStore(cachedJsonStorageProvider.get());
  }
}
