/*
 * Dagger Android subcomponent that injects the members of BringEmailSendActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.ui.user.BringEmailSendActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringEmailSendActivity$BringEmailSendActivitySubcomponent extends AndroidInjector<BringEmailSendActivity> {
  /**
   * This factory creates it from the activity instance to be injected.
   */
  interface Factory extends AndroidInjector.Factory<BringEmailSendActivity> {}
}
