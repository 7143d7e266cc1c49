/*
 * Builds BringStatisticsLocalStore instances for Dagger from three providers: user settings,
 * cached JSON storage and the statistics service.
 */
package ch.evtevex.bring.settings.statistics;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.persistence.files.BringCachedJsonStorage;
import ch.evtevex.bring.settings.statistics.retrofit.RetrofitStatisticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringStatisticsLocalStore_Factory implements Factory<BringStatisticsLocalStore> {
  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringCachedJsonStorage> cachedJsonStorageProvider;

  private final Provider<RetrofitStatisticsService> serviceProvider;

  public BringStatisticsLocalStore_Factory(Provider<BringUserSettings> userSettingsProvider,
      Provider<BringCachedJsonStorage> cachedJsonStorageProvider,
      Provider<RetrofitStatisticsService> serviceProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.cachedJsonStorageProvider = cachedJsonStorageProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Every call constructs a new store and calls get on each provider again, so nothing is cached
   * here. Whether the arguments are shared objects depends on how those providers are bound.
   */
  @Override
  public BringStatisticsLocalStore get() {
    return new BringStatisticsLocalStore(userSettingsProvider.get(), cachedJsonStorageProvider.get(), serviceProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only wraps the three providers and calls none of
   * them.
   */
  public static BringStatisticsLocalStore_Factory create(
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringCachedJsonStorage> cachedJsonStorageProvider,
      Provider<RetrofitStatisticsService> serviceProvider) {
    return new BringStatisticsLocalStore_Factory(userSettingsProvider, cachedJsonStorageProvider, serviceProvider);
  }
}
