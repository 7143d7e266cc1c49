package ch.evtevex.bring.settings.ui.lists;

import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.MembersInjector;

/**
 * Three setters assign the list store, user settings store and user settings to the activity. Null
 * is not rejected, and each call overwrites any earlier value.
 */
public final class BringChangeDefaultListActivity_MembersInjector implements MembersInjector<BringChangeDefaultListActivity> {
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
