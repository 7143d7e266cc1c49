/*
 * Subcomponent Dagger Android uses to inject BringRemoteConfigActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.ui.activities.dev.BringRemoteConfigActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringRemoteConfigActivity$BringRemoteConfigActivitySubcomponent extends AndroidInjector<BringRemoteConfigActivity> {
  /**
   * This factory creates that subcomponent from the activity instance being injected.
   */
  interface Factory extends AndroidInjector.Factory<BringRemoteConfigActivity> {}
}
