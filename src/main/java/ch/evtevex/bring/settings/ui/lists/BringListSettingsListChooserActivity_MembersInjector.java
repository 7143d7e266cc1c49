package ch.evtevex.bring.settings.ui.lists;

import ch.evtevex.bring.core.lists.store.BringLocalListStore;

import dagger.MembersInjector;

/**
 * Assigns the local list store to the chooser activity's field with no null check.
 */
public final class BringListSettingsListChooserActivity_MembersInjector implements MembersInjector<BringListSettingsListChooserActivity> {
  public static void injectBringLocalListStore(BringListSettingsListChooserActivity instance,
      BringLocalListStore bringLocalListStore) {
    instance.bringLocalListStore = bringLocalListStore;
  }
}
