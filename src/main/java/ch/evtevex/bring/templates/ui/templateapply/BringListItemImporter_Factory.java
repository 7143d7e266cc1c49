/*
 * Builds BringListItemImporter objects for Dagger. The four providers are kept from construction,
 * and each get() call pulls one value from each provider and passes them to the importer's
 * constructor in a fixed order. create() is a static shortcut for the constructor.
 */
package ch.evtevex.bring.templates.ui.templateapply;

import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager;
import ch.evtevex.bring.core.lists.BringListSwitcher;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringListItemImporter_Factory implements Factory<BringListItemImporter> {
  /**
   * Source of the list content manager. It is queried on every get(), not once at construction, so
   * the importer receives whatever instance the binding supplies at that moment.
   */
  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringListSyncManager> listSyncManagerProvider;

  private final Provider<BringListSwitcher> bringListSwitcherProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  public BringListItemImporter_Factory(Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringListSyncManager> listSyncManagerProvider,
      Provider<BringListSwitcher> bringListSwitcherProvider,
      Provider<BringUserSettings> bringUserSettingsProvider) {
    this.listContentManagerProvider = listContentManagerProvider;
    this.listSyncManagerProvider = listSyncManagerProvider;
    this.bringListSwitcherProvider = bringListSwitcherProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
  }

  @Override
  public BringListItemImporter get() {
    // Arguments follow BringListItemImporter's constructor order: content manager, sync manager,
    // list switcher, user settings. The four types differ, so putting two of them in the wrong
    // place fails to compile.
    return new BringListItemImporter(
        listContentManagerProvider.get(),
        listSyncManagerProvider.get(),
        bringListSwitcherProvider.get(),
        bringUserSettingsProvider.get()
    );
  }

  /**
   * Gives the same factory as the constructor called with the same four providers.
   */
  public static BringListItemImporter_Factory create(
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringListSyncManager> listSyncManagerProvider,
      Provider<BringListSwitcher> bringListSwitcherProvider,
      Provider<BringUserSettings> bringUserSettingsProvider) {
    return new BringListItemImporter_Factory(
        listContentManagerProvider,
        listSyncManagerProvider,
        bringListSwitcherProvider,
        bringUserSettingsProvider
    );
  }
}
