/*
 * Sets the single user settings field of the list compilation navigation activity. Each
 * injectMembers call asks the stored provider for a value and passes it to the static setter,
 * which assigns it directly, so a null from the provider lands in the field.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringListCompilationNavigationActivity_MembersInjector implements MembersInjector<BringListCompilationNavigationActivity> {
  private final Provider<BringUserSettings> userSettingsProvider;

  public BringListCompilationNavigationActivity_MembersInjector(Provider<BringUserSettings> userSettingsProvider) {
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public void injectMembers(BringListCompilationNavigationActivity instance) {
    injectUserSettings(instance, userSettingsProvider.get());
  }

  public static void injectUserSettings(BringListCompilationNavigationActivity instance, BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
