/*
 * Sets the single injected field of BringListSettingsFragment, the local user-settings store that
 * its onStart reads to look up a list's article language. injectMembers takes the value from the
 * stored provider and assigns it directly.
 */
package ch.evtevex.bring.settings.ui.lists;

import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringListSettingsFragment_MembersInjector implements MembersInjector<BringListSettingsFragment> {
  private final Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider;

  public BringListSettingsFragment_MembersInjector(Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider) {
    this.bringLocalUserSettingsStoreProvider = bringLocalUserSettingsStoreProvider;
  }

  @Override
  public void injectMembers(BringListSettingsFragment instance) {
    // This must run before onStart, which calls the store and would throw NullPointerException on
    // an unset field.
    injectBringLocalUserSettingsStore(instance, bringLocalUserSettingsStoreProvider.get());
  }

  public static void injectBringLocalUserSettingsStore(BringListSettingsFragment instance,
      BringLocalUserSettingsStore bringLocalUserSettingsStore) {
    instance.bringLocalUserSettingsStore = bringLocalUserSettingsStore;
  }
}
