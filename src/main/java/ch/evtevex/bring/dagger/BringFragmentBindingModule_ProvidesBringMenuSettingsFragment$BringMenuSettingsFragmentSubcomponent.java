/*
 * Declares the Dagger Android injector for BringMenuSettingsFragment, with a nested Factory that
 * builds one per given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.settings.ui.BringMenuSettingsFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesBringMenuSettingsFragment$BringMenuSettingsFragmentSubcomponent extends AndroidInjector<BringMenuSettingsFragment> {
  public interface Factory extends AndroidInjector.Factory<BringMenuSettingsFragment> {}
}
