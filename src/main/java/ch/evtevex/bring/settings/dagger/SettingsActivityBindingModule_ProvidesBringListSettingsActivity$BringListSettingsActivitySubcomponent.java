/*
 * Subcomponent letting Dagger Android inject BringListSettingsActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.ui.lists.BringListSettingsActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringListSettingsActivity$BringListSettingsActivitySubcomponent extends AndroidInjector<BringListSettingsActivity> {
  /**
   * The factory turns the activity instance into the subcomponent that injects it.
   */
  interface Factory extends AndroidInjector.Factory<BringListSettingsActivity> {}
}
