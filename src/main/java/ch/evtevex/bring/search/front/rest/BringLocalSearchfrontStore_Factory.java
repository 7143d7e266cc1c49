/*
 * Creates a new BringLocalSearchfrontStore on every get() call. It draws user settings, cached
 * JSON storage and the search-front service from three held providers, in that order. The service
 * comes from a BringSearchfrontService_Factory, so each get() here also builds a fresh service
 * through that factory.
 */
package ch.evtevex.bring.search.front.rest;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A provider-instance that will get an instance of {@link BringLocalSearchfrontStore}
 * with dependencies resolved by Dagger.
 */
public final class BringLocalSearchfrontStore_Factory
    implements Factory<BringLocalSearchfrontStore> {

  @Override
  public BringLocalSearchfrontStore get() {
    return new BringLocalSearchfrontStore(
        userSettingsProvider.get(),
        cachedJsonStorageProvider.get(),
        (BringSearchfrontService) searchServiceProvider.get());
  }

   public final Provider<BringUserSettings> userSettingsProvider;

   public final Provider<CachedJsonStorage> cachedJsonStorageProvider;

   public final BringSearchfrontService_Factory searchServiceProvider;

   /**
    * The storage factory is stored as a Provider<CachedJsonStorage>, so its get() supplies the
    * storage instance passed to the store.
    */
   public BringLocalSearchfrontStore_Factory(
      Provider<BringUserSettings> userSettingsProvider,
      CachedJsonStorage_Factory cachedJsonStorageProvider,
      BringSearchfrontService_Factory searchServiceProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.cachedJsonStorageProvider = cachedJsonStorageProvider;
    this.searchServiceProvider = searchServiceProvider;
  }
}
