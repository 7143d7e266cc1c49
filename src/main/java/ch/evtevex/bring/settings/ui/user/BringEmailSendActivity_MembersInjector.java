/*
 * Sets the single user settings field of a BringEmailSendActivity: injectMembers takes one value
 * from the stored provider and passes it to the static setter, which writes the field.
 */
package ch.evtevex.bring.settings.ui.user;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringEmailSendActivity_MembersInjector implements MembersInjector<BringEmailSendActivity> {
   private final Provider<BringUserSettings> bringUserSettingsProvider;

   public BringEmailSendActivity_MembersInjector(Provider<BringUserSettings> bringUserSettingsProvider) {
      this.bringUserSettingsProvider = bringUserSettingsProvider;
   }

   public void injectMembers(BringEmailSendActivity instance) {
      injectBringUserSettings(instance, bringUserSettingsProvider.get());
   }

   /**
    * A null value is stored without a check.
    */
   public static void injectBringUserSettings(BringEmailSendActivity instance, BringUserSettings bringUserSettings) {
      instance.bringUserSettings = bringUserSettings;
   }
}
