/*
 * Sets the one injectable field of BringCurrentUserSettingsActivity, its BringUserSettings.
 * injectMembers takes a value from the stored provider and assigns it directly to the activity's
 * package-visible field.
 */
package ch.evtevex.bring.settings.ui.activities.dev;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringCurrentUserSettingsActivity_MembersInjector implements MembersInjector<BringCurrentUserSettingsActivity> {
  private final Provider<BringUserSettings> bringUserSettingsProvider;

  public BringCurrentUserSettingsActivity_MembersInjector(
      Provider<BringUserSettings> bringUserSettingsProvider) {
    this.bringUserSettingsProvider = bringUserSettingsProvider;
  }

  @Override
  public void injectMembers(BringCurrentUserSettingsActivity instance) {
    // The provider is asked again on each call, so injecting twice may assign a new instance under
    // an unscoped binding.
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
  }

  public static void injectBringUserSettings(BringCurrentUserSettingsActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }
}
