/*
 * Subcomponent through which Dagger Android injects BringSettingsActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.ui.BringSettingsActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringSettingsActivity$BringSettingsActivitySubcomponent extends AndroidInjector<BringSettingsActivity> {
  /**
   * Its factory creates the injector for the activity instance passed in.
   */
  interface Factory extends AndroidInjector.Factory<BringSettingsActivity> {}
}
