/*
 * Creates BringListSettingsInteractor instances for Dagger. It combines the lists manager, the
 * list theme manager, the user settings and the list settings navigator supplied by four
 * providers.
 */
package ch.evtevex.bring.settings.ui.lists.settings.domain;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringListThemeManager;
import ch.evtevex.bring.listthemes.common.BringListThemeManager_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BringListSettingsInteractor_Factory implements Factory {
  public final Provider<BringListsManager> listsManagerProvider;

  public final Provider<BringListThemeManager> bringThemeManagerProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringListSettingsNavigator> navigatorProvider;

  // Most parameters are raw Provider types, and the theme manager arrives as its concrete
  // generated factory. These raw types are why the class suppresses unchecked and rawtypes
  // warnings.
  public BringListSettingsInteractor_Factory(Provider listsManagerProvider,
      BringListThemeManager_Factory bringThemeManagerProvider,
      Provider userSettingsProvider,
      Provider navigatorProvider) {
    this.listsManagerProvider = listsManagerProvider;
    this.bringThemeManagerProvider = bringThemeManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final Object get() {
    // Every call asks all four providers again, in constructor order, and returns a new
    // interactor.
    return new BringListSettingsInteractor(
        listsManagerProvider.get(), 
        bringThemeManagerProvider.get(), 
        userSettingsProvider.get(), 
        navigatorProvider.get());
  }
}
