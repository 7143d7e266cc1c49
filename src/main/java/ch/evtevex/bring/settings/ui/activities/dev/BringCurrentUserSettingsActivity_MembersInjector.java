package ch.evtevex.bring.settings.ui.activities.dev;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

/**
 * Assigns the user settings straight to the dev activity's field, without checks.
 */
public final class BringCurrentUserSettingsActivity_MembersInjector implements MembersInjector<BringCurrentUserSettingsActivity> {
  public static void injectBringUserSettings(BringCurrentUserSettingsActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }
}
