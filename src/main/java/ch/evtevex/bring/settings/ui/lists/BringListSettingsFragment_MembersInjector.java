package ch.evtevex.bring.settings.ui.lists;

import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.MembersInjector;

/**
 * Assigns the store that onStart reads, so injection must happen before the fragment starts.
 */
public final class BringListSettingsFragment_MembersInjector implements MembersInjector<BringListSettingsFragment> {
  public static void injectBringLocalUserSettingsStore(BringListSettingsFragment instance,
      BringLocalUserSettingsStore bringLocalUserSettingsStore) {
    instance.bringLocalUserSettingsStore = bringLocalUserSettingsStore;
  }
}
