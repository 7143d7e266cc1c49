/*
 * Dagger Android subcomponent that injects dependencies into a BringChangeDefaultListActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.ui.lists.BringChangeDefaultListActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringChangeDefaultListActivity$BringChangeDefaultListActivitySubcomponent extends AndroidInjector<BringChangeDefaultListActivity> {
  /**
   * Its factory takes the activity instance and returns the injector bound to it.
   */
  interface Factory extends AndroidInjector.Factory<BringChangeDefaultListActivity> {}
}
