/*
 * Builds a BringMigrationManager from app shared preferences, user settings and a migration
 * provider config, creating a new manager on each get() call.
 */
package ch.evtevex.bring.core.migration;

import android.content.SharedPreferences;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.common.lib.dagger.CommonLibModule_ProvidesAppSharedPreferencesFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringMigrationManager_Factory implements Factory<BringMigrationManager> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringMigrationProviderConfig> migrationProvider;

  /**
   * The preferences parameter is a concrete module factory stored as a Provider of
   * SharedPreferences; the other two arrive as plain providers.
   */
  public BringMigrationManager_Factory(CommonLibModule_ProvidesAppSharedPreferencesFactory preferencesProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringMigrationProviderConfig> migrationProvider) {
    this.preferencesProvider = preferencesProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.migrationProvider = migrationProvider;
  }

  @Override
  public BringMigrationManager get() {
    // Each provider is queried once per call, in constructor order.
    return new BringMigrationManager(preferencesProvider.get(), bringUserSettingsProvider.get(), migrationProvider.get());
  }
}
