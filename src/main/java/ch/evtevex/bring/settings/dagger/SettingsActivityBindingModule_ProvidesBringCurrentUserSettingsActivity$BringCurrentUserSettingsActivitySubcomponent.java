/*
 * Dagger Android subcomponent that supplies member injection for BringCurrentUserSettingsActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.ui.activities.dev.BringCurrentUserSettingsActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringCurrentUserSettingsActivity$BringCurrentUserSettingsActivitySubcomponent extends AndroidInjector<BringCurrentUserSettingsActivity> {
  /**
   * Given the activity instance, the factory builds the subcomponent that injects it.
   */
  interface Factory extends AndroidInjector.Factory<BringCurrentUserSettingsActivity> {}
}
