/*
 * Declares the Dagger Android injector for BringListSettingsFragment, with a nested Factory that
 * builds one per given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.settings.ui.lists.BringListSettingsFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesBringListSettingsFragment$BringListSettingsFragmentSubcomponent extends AndroidInjector<BringListSettingsFragment> {
  public interface Factory extends AndroidInjector.Factory<BringListSettingsFragment> {}
}
