package ch.evtevex.bring.activities;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

/**
 * Only the user settings are injected. The field is written directly and must stay non-private.
 */
public final class BringOpenRecipeFromActionSendActivity_MembersInjector implements MembersInjector<BringOpenRecipeFromActionSendActivity> {
  public static void injectBringUserSettings(BringOpenRecipeFromActionSendActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }
}
