package ch.evtevex.bring.onboarding.listcompilation.ui;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

public final class BringListCompilationNavigationActivity_MembersInjector implements MembersInjector<BringListCompilationNavigationActivity> {
  /**
   * Assigns the field as given; a second call replaces the earlier settings object.
   */
  public static void injectUserSettings(BringListCompilationNavigationActivity instance, BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
