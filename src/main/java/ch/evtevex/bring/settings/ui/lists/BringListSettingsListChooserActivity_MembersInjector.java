/*
 * Sets the BringLocalListStore field of BringListSettingsListChooserActivity. injectMembers takes
 * one value from the stored provider and assigns it through a static setter.
 */
package ch.evtevex.bring.settings.ui.lists;

import ch.evtevex.bring.core.lists.store.BringLocalListStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringListSettingsListChooserActivity_MembersInjector implements MembersInjector<BringListSettingsListChooserActivity> {
  private final Provider<BringLocalListStore> bringLocalListStoreProvider;

  public BringListSettingsListChooserActivity_MembersInjector(Provider<BringLocalListStore> bringLocalListStoreProvider) {
    this.bringLocalListStoreProvider = bringLocalListStoreProvider;
  }

  @Override
  public void injectMembers(BringListSettingsListChooserActivity instance) {
    injectBringLocalListStore(instance, bringLocalListStoreProvider.get());
  }

  public static void injectBringLocalListStore(BringListSettingsListChooserActivity instance,
      BringLocalListStore bringLocalListStore) {
    // Direct assignment, so a null from the provider is stored as null.
    instance.bringLocalListStore = bringLocalListStore;
  }
}
