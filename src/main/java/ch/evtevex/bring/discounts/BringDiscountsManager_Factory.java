/*
 * Builds a BringDiscountsManager on each get. It holds one provider per injected dependency, pulls
 * a value from every one of them, and passes sixteen arguments, in a fixed order, to the manager's
 * constructor. Four dependencies are held as concrete factory classes rather than Provider, among
 * them BringDiscountsTrackingManager_Factory from this package, so their Object results are cast.
 * One argument, a BringBackendUserSettingsProcessor, is not injected at all but created on the
 * spot for each manager.
 */
package ch.evtevex.bring.discounts;

import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager;
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager_Factory;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.discounts.dagger.BringDiscountsModule_ProvidesDiscountsToggleFactory;
import ch.evtevex.bring.discounts.dagger.BringDiscountsModule_ProvidesToggleDiscountsAvailableFactory;
import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences;
import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences_Factory;
import ch.evtevex.bring.discounts.rest.BringDiscountsLocalStore;
import ch.evtevex.bring.discounts.rest.BringDiscountsService;
import ch.evtevex.bring.discounts.rest.BringDiscountsService_Factory;
import ch.evtevex.bring.discounts.rest.BringProviderConfigurationLocalStore;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.imports.BringListItemImporter;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor;
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService;
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService_Factory;
import ch.evtevex.bring.work.BringWorkManager;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;
import ch.evtevex.common.lib.rest.service.BringUserSettingsService;
import ch.evtevex.common.lib.rest.service.BringUserSettingsService_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringDiscountsManager_Factory implements Factory {
  /**
   * All fields are final and set once by the constructor. get reads each of them exactly once per
   * call, so whether managers share a dependency instance depends on how that provider behaves.
   */
  public final Provider<BringDiscountsService> discountsServiceProvider;

  public final Provider<BringDiscountsLocalStore> discountsLocalStoreProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringDiscountsPreferences> discountsPreferencesProvider;

  public final Provider<BringWorkManager> workManagerProvider;

  public final Provider<BringListItemDetailManager> listItemDetailManagerProvider;

  public final Provider<BringListItemImporter> listItemImporterProvider;

  /**
   * Typed as the concrete factory rather than a Provider, so its get returns Object and the
   * manager's construction has to cast it. The two toggle factories and statisticsServiceProvider
   * are held the same way.
   */
  public final BringDiscountsTrackingManager_Factory trackingManagerProvider;

  public final Provider<BringUserSettingsService> userSettingsServiceProvider;

  public final Provider<BringProviderConfigurationLocalStore> providerLocalStoreManagerProvider;

  /**
   * Both toggle factories yield a BinaryFeatureToggle. get passes this one as the manager's
   * twelfth argument and discountsOnMainAvailableProvider as the thirteenth.
   */
  public final BringDiscountsModule_ProvidesDiscountsToggleFactory discountsOnMainEnabledProvider;

  public final BringDiscountsModule_ProvidesToggleDiscountsAvailableFactory discountsOnMainAvailableProvider;

  public final Provider<BringListContentManager> listContentManagerProvider;

  public final Provider<BringCrashReporting> bringCrashReportingProvider;

  public final BringStatisticsService_Factory statisticsServiceProvider;

  /**
   * Several parameters arrive as concrete factory types and are stored in the wider Provider
   * fields. The constructor only keeps references and calls no get, so creating the factory builds
   * no dependency, and a null argument shows up only when get runs.
   */
  public BringDiscountsManager_Factory(BringDiscountsService_Factory discountsServiceProvider,
      Provider<BringDiscountsLocalStore> discountsLocalStoreProvider,
      Provider<BringUserSettings> userSettingsProvider,
      BringDiscountsPreferences_Factory discountsPreferencesProvider,
      Provider<BringWorkManager> workManagerProvider,
      BringListItemDetailManager_Factory listItemDetailManagerProvider,
      Provider<BringListItemImporter> listItemImporterProvider,
      BringDiscountsTrackingManager_Factory trackingManagerProvider,
      BringUserSettingsService_Factory userSettingsServiceProvider,
      Provider<BringProviderConfigurationLocalStore> providerLocalStoreManagerProvider,
      BringDiscountsModule_ProvidesDiscountsToggleFactory discountsOnMainEnabledProvider,
      BringDiscountsModule_ProvidesToggleDiscountsAvailableFactory discountsOnMainAvailableProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory bringCrashReportingProvider,
      BringStatisticsService_Factory statisticsServiceProvider) {
    this.discountsServiceProvider = discountsServiceProvider;
    this.discountsLocalStoreProvider = discountsLocalStoreProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.discountsPreferencesProvider = discountsPreferencesProvider;
    this.workManagerProvider = workManagerProvider;
    this.listItemDetailManagerProvider = listItemDetailManagerProvider;
    this.listItemImporterProvider = listItemImporterProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.userSettingsServiceProvider = userSettingsServiceProvider;
    this.providerLocalStoreManagerProvider = providerLocalStoreManagerProvider;
    this.discountsOnMainEnabledProvider = discountsOnMainEnabledProvider;
    this.discountsOnMainAvailableProvider = discountsOnMainAvailableProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.bringCrashReportingProvider = bringCrashReportingProvider;
    this.statisticsServiceProvider = statisticsServiceProvider;
  }

  @Override
  public final Object get() {
    // Arguments are evaluated left to right, so providers are asked in the order written, and that
    // order must match BringDiscountsManager's constructor. The two BinaryFeatureToggle arguments
    // sit side by side, enabled then available, so swapping them would still compile. The four
    // casts throw ClassCastException if a factory returns another type. The processor is built
    // with new, so no manager shares it with another.
    return new BringDiscountsManager(discountsServiceProvider.get(), discountsLocalStoreProvider.get(), userSettingsProvider.get(), discountsPreferencesProvider.get(), workManagerProvider.get(), listItemDetailManagerProvider.get(), listItemImporterProvider.get(), (BringDiscountsTrackingManager) trackingManagerProvider.get(), userSettingsServiceProvider.get(), new BringBackendUserSettingsProcessor(), providerLocalStoreManagerProvider.get(), (BinaryFeatureToggle) discountsOnMainEnabledProvider.get(), (BinaryFeatureToggle) discountsOnMainAvailableProvider.get(), listContentManagerProvider.get(), bringCrashReportingProvider.get(), (BringStatisticsService) statisticsServiceProvider.get());
  }
}
