/*
 * Dagger Factory for BringSuggestionLocalStore that holds providers for the list content manager,
 * statistics service, user settings and a FeatureToggle. Each get() resolves all four in that
 * order and builds a new store from them. The toggle arrives as a plain FeatureToggle, so which
 * toggle the store sees is settled by the binding behind that provider.
 */
package ch.evtevex.bring.suggestions.ui;

import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.suggestions.common.rest.service.BringStatisticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringSuggestionLocalStore_Factory implements Factory<BringSuggestionLocalStore> {
  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringStatisticsService> statisticsServiceProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  /**
   * The field name is the only sign of which toggle this is; the FeatureToggle type alone does not
   * tell it apart from other toggle bindings.
   */
  private final Provider<FeatureToggle> suggestionsOnMainToggleProvider;

  public BringSuggestionLocalStore_Factory(Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringStatisticsService> statisticsServiceProvider,
      Provider<BringUserSettings> userSettingsProvider, Provider<FeatureToggle> suggestionsOnMainToggleProvider) {
    this.listContentManagerProvider = listContentManagerProvider;
    this.statisticsServiceProvider = statisticsServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.suggestionsOnMainToggleProvider = suggestionsOnMainToggleProvider;
  }

  @Override
  public BringSuggestionLocalStore get() {
    // Every call builds a new store. Sharing one store requires a scope on its binding.
    return new BringSuggestionLocalStore(listContentManagerProvider.get(), statisticsServiceProvider.get(), userSettingsProvider.get(), suggestionsOnMainToggleProvider.get());
  }

  /**
   * Static shortcut for the constructor, with the four providers in the same order.
   */
  public static BringSuggestionLocalStore_Factory create(
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringStatisticsService> statisticsServiceProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<FeatureToggle> suggestionsOnMainToggleProvider) {
    return new BringSuggestionLocalStore_Factory(listContentManagerProvider, statisticsServiceProvider, userSettingsProvider, suggestionsOnMainToggleProvider);
  }
}
