/*
 * Supplies BringHomeViewSettings objects to the dependency graph. get reads the preferences, the
 * lists manager and a feature toggle from three stored providers and builds a new settings object
 * on each call.
 */
package ch.evtevex.bring.homeview.helpers;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.featuretoggles.model.BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle;
import ch.evtevex.bring.listthemes.common.BringListThemeManager_Factory;
import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesUserDataPreferencesFactory;
import ch.evtevex.common.persistence.preferences.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringHomeViewSettings_Factory implements Factory {
  public final Provider<PreferenceHelper> preferencesProvider;

  public final Provider<BringListsManager> bringListsManagerProvider;

  public final BringListThemeManager_Factory bringMoveBrochureCarouselBelowRecentlyUsedOnMainToggleProvider;

  /**
   * The preferences come from the user data preferences module factory, passed in where a Provider
   * of PreferenceHelper is stored.
   */
  public BringHomeViewSettings_Factory(BringPreferencesModule_ProvidesUserDataPreferencesFactory preferencesProvider,
      Provider<BringListsManager> bringListsManagerProvider,
      BringListThemeManager_Factory bringMoveBrochureCarouselBelowRecentlyUsedOnMainToggleProvider) {
    this.preferencesProvider = preferencesProvider;
    this.bringListsManagerProvider = bringListsManagerProvider;
    this.bringMoveBrochureCarouselBelowRecentlyUsedOnMainToggleProvider = bringMoveBrochureCarouselBelowRecentlyUsedOnMainToggleProvider;
  }

  @Override
  public final Object get() {
    // The third value is cast to the toggle type that the settings constructor takes.
    return new BringHomeViewSettings(preferencesProvider.get(), bringListsManagerProvider.get(), (BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle) bringMoveBrochureCarouselBelowRecentlyUsedOnMainToggleProvider.get());
  }
}
