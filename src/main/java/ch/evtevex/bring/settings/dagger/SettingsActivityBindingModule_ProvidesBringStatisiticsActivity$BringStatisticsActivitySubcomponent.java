/*
 * Dagger Android subcomponent that injects BringStatisticsActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.statistics.BringStatisticsActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringStatisiticsActivity$BringStatisticsActivitySubcomponent extends AndroidInjector<BringStatisticsActivity> {
  /**
   * Dagger calls this factory with the activity instance to build the subcomponent that injects
   * it.
   */
  interface Factory extends AndroidInjector.Factory<BringStatisticsActivity> {}
}
