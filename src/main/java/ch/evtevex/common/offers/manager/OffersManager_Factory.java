/*
 * Assembles an OffersManager from offers settings, the configuration manager, an offers service
 * factory, offers preferences, a brochure tracking store, a local offers store factory and a fixed
 * span in seconds. The constructor receives three concrete module factories and three raw
 * providers and keeps them all as provider fields. get() then draws a value from each one per call
 * and builds a new manager.
 */
package ch.evtevex.common.offers.manager;

import ch.evtevex.bring.bringoffers.dagger.BringOffersModule_ProvidesBringOffersServiceFactoryFactory;
import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesOffersSettingsFactory;
import ch.evtevex.common.lib.preferences.OffersSettings;
import ch.evtevex.common.offers.dagger.OffersModule_ProvidesLocalOffersStoreFactoryFactory;
import ch.evtevex.common.offers.dagger.factory.LocalOffersStoreFactory;
import ch.evtevex.common.offers.repository.OffersPreferences;
import ch.evtevex.common.offers.rest.service.OffersServiceFactory;
import ch.evtevex.common.offers.tracking.brochure.BrochureTrackingStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.joda.time.Hours;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OffersManager_Factory implements Factory {
  public final Provider<OffersSettings> offersSettingsProvider;

  public final Provider<OffersConfigurationManager> offersConfigurationManagerProvider;

  public final Provider<OffersServiceFactory> offersServiceFactoryProvider;

  public final Provider<OffersPreferences> offersPreferencesProvider;

  public final Provider<BrochureTrackingStore> brochureTrackingStoreProvider;

  public final Provider<LocalOffersStoreFactory> offersStoreFactoryProvider;

  // The raw Provider parameters go into typed fields unchecked, under the class's suppressions, so
  // a provider of the wrong type fails only when its value is cast or used.
  public OffersManager_Factory(BringLibModule_ProvidesOffersSettingsFactory offersSettingsProvider,
      Provider offersConfigurationManagerProvider,
      BringOffersModule_ProvidesBringOffersServiceFactoryFactory offersServiceFactoryProvider,
      Provider offersPreferencesProvider,
      Provider brochureTrackingStoreProvider,
      OffersModule_ProvidesLocalOffersStoreFactoryFactory offersStoreFactoryProvider) {
    this.offersSettingsProvider = offersSettingsProvider;
    this.offersConfigurationManagerProvider = offersConfigurationManagerProvider;
    this.offersServiceFactoryProvider = offersServiceFactoryProvider;
    this.offersPreferencesProvider = offersPreferencesProvider;
    this.brochureTrackingStoreProvider = brochureTrackingStoreProvider;
    this.offersStoreFactoryProvider = offersStoreFactoryProvider;
  }

  // The arguments evaluate left to right, so settings, configuration manager, service factory and
  // preferences are fetched first. The span is then computed as 24 × 3600 = 86,400 and passed
  // fifth, before the tracking store and the store factory.
  @Override
  public final Object get() {
    // 24 hours, passed in seconds
    return new OffersManager(offersSettingsProvider.get(), offersConfigurationManagerProvider.get(), offersServiceFactoryProvider.get(), offersPreferencesProvider.get(), Hours.hours(24).toStandardSeconds().getSeconds(), brochureTrackingStoreProvider.get(), offersStoreFactoryProvider.get());
  }
}
