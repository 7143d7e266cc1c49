/*
 * Subcomponent interface through which Dagger Android injects a BringChangePasswordActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.ui.user.BringChangePasswordActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringChangePasswordActivity$BringChangePasswordActivitySubcomponent extends AndroidInjector<BringChangePasswordActivity> {
  /**
   * Creates the subcomponent for the given activity instance.
   */
  interface Factory extends AndroidInjector.Factory<BringChangePasswordActivity> {}
}
