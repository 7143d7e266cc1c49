/*
 * Gives a BringConnectAreaSelectionBottomMenu its local user-settings store. injectMembers takes
 * one value from the provider and the static injectUserSettingsStore assigns it to the menu's
 * field.
 */
package ch.evtevex.bring.connect.ui.recommendations;

import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectAreaSelectionBottomMenu_MembersInjector
    implements MembersInjector<BringConnectAreaSelectionBottomMenu> {
  private final Provider<BringLocalUserSettingsStore> userSettingsStoreProvider;

  public BringConnectAreaSelectionBottomMenu_MembersInjector(
      Provider<BringLocalUserSettingsStore> userSettingsStoreProvider) {
    // Only the provider is kept here. A null provider would not fail until injectMembers calls
    // get() on it.
    this.userSettingsStoreProvider = userSettingsStoreProvider;
  }

  @Override
  public void injectMembers(BringConnectAreaSelectionBottomMenu instance) {
    injectUserSettingsStore(instance, userSettingsStoreProvider.get());
  }

  public static void injectUserSettingsStore(
      BringConnectAreaSelectionBottomMenu instance,
      BringLocalUserSettingsStore userSettingsStore) {
    // This is a direct field write, so the menu sees the store only after injection has run.
    instance.userSettingsStore = userSettingsStore;
  }
}
