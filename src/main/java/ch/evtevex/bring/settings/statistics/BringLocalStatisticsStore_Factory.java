/*
 * Builds a BringLocalStatisticsStore for Dagger on each get() call. It pulls user settings, cached
 * JSON storage and a Retrofit statistics service from the three stored providers and passes them
 * to the store's constructor in that order. Nothing is kept between calls.
 */
package ch.evtevex.bring.settings.statistics;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.settings.statistics.dagger.BringSettingsModule_ProvidesRetrofitStatisticsServiceFactory;
import ch.evtevex.bring.settings.statistics.retrofit.RetrofitStatisticsService;
import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalStatisticsStore_Factory implements Factory {
  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<CachedJsonStorage> cachedJsonStorageProvider;

  public final Provider<RetrofitStatisticsService> serviceProvider;

  /**
   * Two of the parameters are concrete generated factories rather than Provider. They are stored
   * in Provider fields, so get() treats all three the same way.
   */
  public BringLocalStatisticsStore_Factory(Provider userSettingsProvider,
      CachedJsonStorage_Factory cachedJsonStorageProvider,
      BringSettingsModule_ProvidesRetrofitStatisticsServiceFactory serviceProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.cachedJsonStorageProvider = cachedJsonStorageProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public final Object get() {
    return new BringLocalStatisticsStore(userSettingsProvider.get(), cachedJsonStorageProvider.get(), serviceProvider.get());
  }
}
