/*
 * Dagger Factory for BringPantryInteractor that keeps one provider for each constructor
 * dependency: statistics service, list content manager, user settings, localization system and
 * Google Analytics tracker. Nothing is resolved when the factory is built. Each get() draws a
 * value from every provider in argument order and builds a new interactor, so reuse comes only
 * from scoping on the individual bindings.
 */
package ch.evtevex.bring.suggestions.ui;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.suggestions.common.rest.service.BringStatisticsService;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringPantryInteractor_Factory implements Factory<BringPantryInteractor> {
  private final Provider<BringStatisticsService> statisticsServiceProvider;

  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringLocalizationSystem> localizationSystemProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  /**
   * The providers are stored but not called, so no dependency is created until get() runs.
   */
  public BringPantryInteractor_Factory(Provider<BringStatisticsService> statisticsServiceProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringUserSettings> userSettingsProvider, Provider<BringLocalizationSystem> localizationSystemProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    this.statisticsServiceProvider = statisticsServiceProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.localizationSystemProvider = localizationSystemProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  @Override
  public BringPantryInteractor get() {
    // The five values follow the constructor's parameter order. If that constructor changes, this
    // call and the create signature must change with it.
    return new BringPantryInteractor(statisticsServiceProvider.get(), listContentManagerProvider.get(), userSettingsProvider.get(), localizationSystemProvider.get(), googleAnalyticsTrackerProvider.get());
  }

  /**
   * Static shortcut for the constructor, with the providers in the same order.
   */
  public static BringPantryInteractor_Factory create(
      Provider<BringStatisticsService> statisticsServiceProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringLocalizationSystem> localizationSystemProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    return new BringPantryInteractor_Factory(statisticsServiceProvider, listContentManagerProvider, userSettingsProvider, localizationSystemProvider, googleAnalyticsTrackerProvider);
  }
}
