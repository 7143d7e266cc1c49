/*
 * Dagger factory for BringLocalUserSettingsStore. Each get call resolves the settings service, the
 * localization system and the user settings from their providers in that order. It then creates a
 * fresh BringBackendUserSettingsProcessor and passes all four to the store's constructor. The
 * processor is not injected, so every store gets its own.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor;
import ch.evtevex.common.lib.rest.service.BringUserSettingsService;
import ch.evtevex.common.lib.rest.service.BringUserSettingsService_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalUserSettingsStore_Factory implements Factory {
  public final BringUserSettingsService_Factory bringUserSettingsServiceProvider;

  public final Provider<BringLocalizationSystem> bringLocalizationSystemProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  /**
   * The last two parameters are raw Providers stored in typed fields, so their element types are
   * not checked until get reads the values, where a mismatch throws ClassCastException.
   */
  public BringLocalUserSettingsStore_Factory(
      BringUserSettingsService_Factory bringUserSettingsServiceProvider,
      Provider bringLocalizationSystemProvider,
      Provider bringUserSettingsProvider) {
    this.bringUserSettingsServiceProvider = bringUserSettingsServiceProvider;
    this.bringLocalizationSystemProvider = bringLocalizationSystemProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
  }

  @Override
  public Object get() {
    BringUserSettingsService bringUserSettingsService = (BringUserSettingsService) bringUserSettingsServiceProvider.get();
    BringLocalizationSystem bringLocalizationSystem = bringLocalizationSystemProvider.get();
    BringUserSettings bringUserSettings = bringUserSettingsProvider.get();
    BringBackendUserSettingsProcessor processor = new BringBackendUserSettingsProcessor();
    return new BringLocalUserSettingsStore(bringUserSettingsService, bringLocalizationSystem, bringUserSettings, processor);
  }
}
