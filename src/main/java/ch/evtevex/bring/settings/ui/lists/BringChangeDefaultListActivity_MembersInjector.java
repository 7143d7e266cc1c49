/*
 * Sets three fields on BringChangeDefaultListActivity: a local list store, the local user-settings
 * store and user settings. injectMembers takes one value from each stored provider, in order, and
 * assigns it through a static setter that writes the activity field directly.
 */
package ch.evtevex.bring.settings.ui.lists;

import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringChangeDefaultListActivity_MembersInjector implements MembersInjector<BringChangeDefaultListActivity> {
  private final Provider<BringLocalListStore> localListStoreProvider;

  private final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;

  /**
   * Named userSettingsProvider rather than bringUserSettingsProvider. The activity field it fills
   * is userSettings.
   */
  private final Provider<BringUserSettings> userSettingsProvider;

  public BringChangeDefaultListActivity_MembersInjector(
      Provider<BringLocalListStore> localListStoreProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.localListStoreProvider = localListStoreProvider;
    this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public void injectMembers(BringChangeDefaultListActivity instance) {
    injectLocalListStore(instance, localListStoreProvider.get());
    injectLocalUserSettingsStore(instance, localUserSettingsStoreProvider.get());
    // A throwing provider here leaves userSettings unset while the two stores are already
    // assigned.
    injectUserSettings(instance, userSettingsProvider.get());
  }

  public static void injectLocalListStore(BringChangeDefaultListActivity instance,
      BringLocalListStore localListStore) {
    instance.localListStore = localListStore;
  }

  public static void injectLocalUserSettingsStore(BringChangeDefaultListActivity instance,
      BringLocalUserSettingsStore localUserSettingsStore) {
    instance.localUserSettingsStore = localUserSettingsStore;
  }

  public static void injectUserSettings(BringChangeDefaultListActivity instance,
      BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
