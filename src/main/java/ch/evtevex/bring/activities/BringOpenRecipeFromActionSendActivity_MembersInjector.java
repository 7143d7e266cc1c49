/*
 * Injects the user settings into BringOpenRecipeFromActionSendActivity: injectMembers reads the
 * single stored provider and assigns the result through the static setter.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringOpenRecipeFromActionSendActivity_MembersInjector implements MembersInjector<BringOpenRecipeFromActionSendActivity> {
  private final Provider<BringUserSettings> bringUserSettingsProvider;

  public BringOpenRecipeFromActionSendActivity_MembersInjector(Provider<BringUserSettings> bringUserSettingsProvider) {
    this.bringUserSettingsProvider = bringUserSettingsProvider;
  }

  @Override
  public void injectMembers(BringOpenRecipeFromActionSendActivity instance) {
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
  }

  /**
   * A direct field write with no checks. The activity field must be non-private for this to
   * compile.
   */
  public static void injectBringUserSettings(BringOpenRecipeFromActionSendActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }
}
