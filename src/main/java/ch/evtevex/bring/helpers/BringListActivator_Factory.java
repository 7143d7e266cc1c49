/*
 * Dagger factory that assembles a BringListActivator from six injected dependencies: user
 * settings, the lists manager, app settings, the theme manager, the local user store and a
 * FeatureToggle. It holds only providers and resolves each one inside get, so no dependency is
 * looked up until an activator is requested. The static create method takes the same arguments in
 * the same order as the constructor.
 */
package ch.evtevex.bring.helpers;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringAppSettings;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringThemeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringListActivator_Factory implements Factory<BringListActivator> {
  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringListsManager> listsManagerProvider;

  private final Provider<BringAppSettings> bringAppSettingsProvider;

  private final Provider<BringThemeManager> bringThemeManagerProvider;

  private final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  /**
   * The FeatureToggle is injected under the name developmentToggle. Which toggle it is depends on
   * the binding that supplies it.
   */
  private final Provider<FeatureToggle> developmentToggleProvider;

  public BringListActivator_Factory(Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringAppSettings> bringAppSettingsProvider,
      Provider<BringThemeManager> bringThemeManagerProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<FeatureToggle> developmentToggleProvider) {
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.bringAppSettingsProvider = bringAppSettingsProvider;
    this.bringThemeManagerProvider = bringThemeManagerProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
    this.developmentToggleProvider = developmentToggleProvider;
  }

  @Override
  public BringListActivator get() {
    // Arguments are passed by position, so this order must match the BringListActivator
    // constructor. All six types differ, so a swapped position fails to compile instead of
    // silently passing the wrong value. Every call builds a new activator from freshly fetched
    // dependencies.
    return new BringListActivator(bringUserSettingsProvider.get(), listsManagerProvider.get(), bringAppSettingsProvider.get(), bringThemeManagerProvider.get(), bringLocalUserStoreProvider.get(), developmentToggleProvider.get());
  }

  public static BringListActivator_Factory create(
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringAppSettings> bringAppSettingsProvider,
      Provider<BringThemeManager> bringThemeManagerProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<FeatureToggle> developmentToggleProvider) {
    // Keeps the constructor's parameter order so the providers reach the matching fields.
    return new BringListActivator_Factory(bringUserSettingsProvider, listsManagerProvider, bringAppSettingsProvider, bringThemeManagerProvider, bringLocalUserStoreProvider, developmentToggleProvider);
  }
}
