/*
 * Injects a BringAssistantListsEnableSyncActivity with a local list store, a partners manager, a
 * local user settings store and user settings. The constructor keeps one Provider per dependency
 * in parameter order. injectMembers resolves each Provider once and stores the result in the
 * activity's field. The four static methods set one field at a time from an existing instance and
 * leave the others untouched.
 */
package ch.evtevex.bring.partners.ui.assistant;

import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.partners.BringPartnersManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringAssistantListsEnableSyncActivity_MembersInjector implements MembersInjector<BringAssistantListsEnableSyncActivity> {
  private final Provider<BringLocalListStore> localListStoreProvider;

  private final Provider<BringPartnersManager> partnersManagerProvider;

  private final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  public BringAssistantListsEnableSyncActivity_MembersInjector(
      Provider<BringLocalListStore> localListStoreProvider,
      Provider<BringPartnersManager> partnersManagerProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.localListStoreProvider = localListStoreProvider;
    this.partnersManagerProvider = partnersManagerProvider;
    this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public void injectMembers(BringAssistantListsEnableSyncActivity instance) {
    // Fields are assigned top to bottom, so if one get() throws, the fields after it keep whatever
    // values they held before the call.
    instance.localListStore = localListStoreProvider.get();
    instance.partnersManager = partnersManagerProvider.get();
    instance.localUserSettingsStore = localUserSettingsStoreProvider.get();
    instance.userSettings = userSettingsProvider.get();
  }

  public static void injectLocalListStore(
      BringAssistantListsEnableSyncActivity instance,
      BringLocalListStore localListStore) {
    instance.localListStore = localListStore;
  }

  public static void injectPartnersManager(
      BringAssistantListsEnableSyncActivity instance,
      BringPartnersManager partnersManager) {
    instance.partnersManager = partnersManager;
  }

  public static void injectLocalUserSettingsStore(
      BringAssistantListsEnableSyncActivity instance,
      BringLocalUserSettingsStore localUserSettingsStore) {
    instance.localUserSettingsStore = localUserSettingsStore;
  }

  /**
   * Unlike injectLocalUserSettingsStore, this sets the BringUserSettings field, which has a
   * separate type from BringLocalUserSettingsStore; the two are not interchangeable.
   */
  public static void injectUserSettings(
      BringAssistantListsEnableSyncActivity instance,
      BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
