/*
 * Dagger factory assembling a BringProviderConfigurationLocalStore from five injected dependencies
 * plus one object it creates itself. get resolves, in order, the discounts service, discounts
 * preferences, cached JSON storage, user settings service and user settings. It then builds a new
 * BringBackendUserSettingsProcessor and passes all six to the store's constructor.
 */
package ch.evtevex.bring.discounts.rest;

import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences;
import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences_Factory;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor;
import ch.evtevex.common.lib.rest.service.BringUserSettingsService;
import ch.evtevex.common.lib.rest.service.BringUserSettingsService_Factory;
import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringProviderConfigurationLocalStore_Factory implements Factory {
    public final Provider<BringDiscountsService> discountServiceProvider;
    public final Provider<BringDiscountsPreferences> discountsPreferencesProvider;
    public final Provider<CachedJsonStorage> cachedJsonStorageProvider;
    public final Provider<BringUserSettingsService> userSettingsServiceProvider;
    public final Provider<BringUserSettings> userSettingsProvider;
    /**
     * Four parameters are concrete factory types stored in Provider-typed fields; the last is a
     * raw Provider, so its result type is checked only when get assigns it.
     */
    public BringProviderConfigurationLocalStore_Factory(BringDiscountsService_Factory discountServiceProvider, BringDiscountsPreferences_Factory discountsPreferencesProvider, CachedJsonStorage_Factory cachedJsonStorageProvider, BringUserSettingsService_Factory userSettingsServiceProvider, Provider userSettingsProvider) {
        this.discountServiceProvider = discountServiceProvider;
        this.discountsPreferencesProvider = discountsPreferencesProvider;
        this.cachedJsonStorageProvider = cachedJsonStorageProvider;
        this.userSettingsServiceProvider = userSettingsServiceProvider;
        this.userSettingsProvider = userSettingsProvider;
    }

    @Override
    public final Object get() {
        BringDiscountsService discountService = discountServiceProvider.get();
        // The field's generic type inserts a cast here, so the preferences factory must have been
        // built with class id 0. Any other id yields a BringItemPredictionService and throws
        // ClassCastException.
        BringDiscountsPreferences discountsPreferences = discountsPreferencesProvider.get();
        CachedJsonStorage cachedJsonStorage = cachedJsonStorageProvider.get();
        BringUserSettingsService userSettingsService = userSettingsServiceProvider.get();
        BringUserSettings userSettings = userSettingsProvider.get();
        // The processor is created directly rather than injected, so every store built here gets
        // its own new instance.
        BringBackendUserSettingsProcessor backendUserSettingsProcessor = new BringBackendUserSettingsProcessor();
        return new BringProviderConfigurationLocalStore(discountService, discountsPreferences, cachedJsonStorage, userSettingsService, userSettings, backendUserSettingsProcessor);
    }
}
