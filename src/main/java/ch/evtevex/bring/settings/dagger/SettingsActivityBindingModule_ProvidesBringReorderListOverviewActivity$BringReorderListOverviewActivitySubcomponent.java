/*
 * Dagger Android subcomponent that injects the members of BringReorderListOverviewActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.ui.lists.BringReorderListOverviewActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringReorderListOverviewActivity$BringReorderListOverviewActivitySubcomponent extends AndroidInjector<BringReorderListOverviewActivity> {
  /**
   * Given the activity instance, this factory returns the subcomponent that injects it.
   */
  interface Factory extends AndroidInjector.Factory<BringReorderListOverviewActivity> {}
}
