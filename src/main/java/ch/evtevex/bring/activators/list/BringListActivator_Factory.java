/*
 * Builds a new BringListActivator on every get() from four injected providers, with no caching in
 * between. The constructor accepts concrete factory types for the theme manager and the toggle but
 * stores them as plain providers, so get() treats all four alike.
 */
package ch.evtevex.bring.activators.list;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesToggleDevelopmentModeFactory;
import ch.evtevex.bring.listthemes.common.BringListThemeManager;
import ch.evtevex.bring.listthemes.common.BringListThemeManager_Factory;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;
import ch.evtevex.common.lib.preferences.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListActivator_Factory implements Factory {
  public final Provider<BringListsManager> listsManagerProvider;

  public final Provider<AppSettings> appSettingsProvider;

  public final Provider<BringListThemeManager> bringThemeManagerProvider;

  public final Provider<BinaryFeatureToggle> presentationModeToggleProvider;

  /**
   * The toggle argument comes from the development-mode toggle factory and is kept in the field
   * named presentationModeToggleProvider; its value becomes the activator's fourth constructor
   * argument.
   */
  public BringListActivator_Factory(Provider<BringListsManager> listsManagerProvider,
      Provider<AppSettings> appSettingsProvider,
      BringListThemeManager_Factory bringThemeManagerProvider,
      BringFeatureToggleModule_ProvidesToggleDevelopmentModeFactory presentationModeToggleProvider) {
    this.listsManagerProvider = listsManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.bringThemeManagerProvider = bringThemeManagerProvider;
    this.presentationModeToggleProvider = presentationModeToggleProvider;
  }

  @Override
  public final Object get() {
    // Providers are read in constructor order, one get() each, and their results are passed by
    // position to BringListActivator.
    return new BringListActivator(listsManagerProvider.get(), appSettingsProvider.get(), bringThemeManagerProvider.get(), presentationModeToggleProvider.get());
  }
}
