/*
 * Sets the local list store and the local user-settings store on BringReorderListOverviewActivity.
 * The providers are stored at construction. injectMembers resolves each once, list store first,
 * and assigns the results through static setters that write the activity's fields directly.
 */
package ch.evtevex.bring.settings.ui.lists;

import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringReorderListOverviewActivity_MembersInjector implements MembersInjector<BringReorderListOverviewActivity> {
  private final Provider<BringLocalListStore> localListStoreProvider;

  private final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;

  public BringReorderListOverviewActivity_MembersInjector(
      Provider<BringLocalListStore> localListStoreProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider) {
    this.localListStoreProvider = localListStoreProvider;
    this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
  }

  @Override
  public void injectMembers(BringReorderListOverviewActivity instance) {
    injectLocalListStore(instance, localListStoreProvider.get());
    // Resolved after the list store, so if the list-store provider throws, this field is never
    // set.
    injectLocalUserSettingsStore(instance, localUserSettingsStoreProvider.get());
  }

  public static void injectLocalListStore(BringReorderListOverviewActivity instance,
      BringLocalListStore localListStore) {
    instance.localListStore = localListStore;
  }

  public static void injectLocalUserSettingsStore(BringReorderListOverviewActivity instance,
      BringLocalUserSettingsStore localUserSettingsStore) {
    // Plain field assignment with no null check.
    instance.localUserSettingsStore = localUserSettingsStore;
  }
}
