/*
 * Subcomponent through which Dagger Android injects BringDevActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.ui.activities.dev.BringDevActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringDevActivity$BringDevActivitySubcomponent extends AndroidInjector<BringDevActivity> {
  /**
   * Its factory builds one injector for each activity instance passed in.
   */
  interface Factory extends AndroidInjector.Factory<BringDevActivity> {}
}
